package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.core.util.WebServiceFactory;
import br.zenrotec.orcamento.api.OrcamentoSRVService;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.entidade.Empresa;
import br.zenrotec.orcamento.entidade.Funcionario;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.Receita;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.text.SimpleDateFormat;

/**
 * What the screens read about the running program: the offline service, the online server (null
 * when offline), the branch of the config file, the company and its branch, the branch
 * parameters and the employee signed in. Filled by GerenteOrcamento at start.
 */
public class RegistryOrcamento {

    public static final SimpleDateFormat formatoDataSimples = new SimpleDateFormat("dd/MM/yyyy");

    private static ServicoAdapter servico;
    private static int cdFilial;
    private static Empresa empresaAtual;
    private static ParAplicacao parAplicacao;
    private static Funcionario funcionario;
    private static Receita receitaControladoGlobal;

    private RegistryOrcamento() {
    }

    public static ServicoAdapter getServico() {
        return servico;
    }

    public static void setServico(ServicoAdapter servico) {
        RegistryOrcamento.servico = servico;
    }

    /**
     * The online server; null when the program runs offline.
     */
    public static OrcamentoSRVService getServicoOnline() {
        return GerenteOrcamento.service;
    }

    public static boolean isServicoOnline() {
        return GerenteOrcamento.service != null;
    }

    /**
     * A port of the televendas central web service at the SRV URL of the company's branch.
     */
    public static VendaIntegracaoSRV getServicoTeleVendas() {
        return WebServiceFactory.createService(VendaIntegracaoSRV.class, VendaIntegracaoSRV.SERVICE_NAME, empresaAtual.getFilial().getUrlTelevendas());
    }

    public static int getCdFilial() {
        return cdFilial;
    }

    public static void setCdFilial(int cdFilial) {
        RegistryOrcamento.cdFilial = cdFilial;
    }

    public static Empresa getEmpresaAtual() {
        return empresaAtual;
    }

    public static void setEmpresaAtual(Empresa empresaAtual) {
        RegistryOrcamento.empresaAtual = empresaAtual;
    }

    public static ParAplicacao getParAplicacao() {
        return parAplicacao;
    }

    public static void setParAplicacao(ParAplicacao parAplicacao) {
        RegistryOrcamento.parAplicacao = parAplicacao;
    }

    public static Funcionario getFuncionario() {
        return funcionario;
    }

    public static void setFuncionario(Funcionario funcionario) {
        RegistryOrcamento.funcionario = funcionario;
    }

    /**
     * Zero while nobody is signed in.
     */
    public static int getCodigoFuncionario() {
        return funcionario == null ? 0 : funcionario.getCdFun();
    }

    public static void setReceitaControladoGlobal(Receita receitaControladoGlobal) {
        RegistryOrcamento.receitaControladoGlobal = receitaControladoGlobal;
    }
}
