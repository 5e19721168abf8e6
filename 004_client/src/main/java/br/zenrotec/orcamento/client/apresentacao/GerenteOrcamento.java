package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.core.util.file.ArquivoInicializacao;
import br.zenrotec.core.util.file.Configuracao;
import br.zenrotec.orcamento.api.OrcamentoSRVService;
import br.zenrotec.orcamento.client.autenticacao.AuthManager;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.client.view.FrmLogin;
import br.zenrotec.orcamento.client.view.FrmPrincipal;
import br.zenrotec.orcamento.entidade.Empresa;

import java.io.File;
import java.sql.Connection;

/**
 * Starts the program: reads the config file, opens the local database, fills RegistryOrcamento
 * through the offline service, signs the user in and opens the main window.
 */
public class GerenteOrcamento {

    /**
     * The online server; null, so the program runs offline on ServicoAdapter.
     */
    public static OrcamentoSRVService service = null;

    /**
     * The company of every branch; the screens use the same code (TelaReceita).
     */
    private static final int CD_EMP = 1;

    public static void main(String[] args) {
        try {
            iniciar();
        } catch (Exception ex) {
            UtilMessage.owner(Versao.getInstance().getVersao()).ShowMessage(ex);
            System.exit(1);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (!entrar()) {
                    System.exit(0);
                }
            }
        });
    }

    /**
     * Signs the user in (TelaLoginGlobal), then the employee (FrmLogin), and opens the main window.
     * False, with no main window, when either dialog is left without signing in.
     */
    static boolean entrar() {
        new TelaLoginGlobal(null).setVisible(true);
        if (!AuthManager.getInstance().isAuthenticated()) {
            return false;
        }
        FrmLogin frmLogin = new FrmLogin(null);
        frmLogin.setVisible(true);
        if (frmLogin.getFuncionario() == null) {
            return false;
        }
        RegistryOrcamento.setFuncionario(frmLogin.getFuncionario());
        new FrmPrincipal().setVisible(true);
        return true;
    }

    /**
     * Reads user.dir/config/configuracao.xml, opens the local database with its PostgreConfig
     * and fills the registry: the offline service, the branch of the config file, the company with
     * that branch and the branch parameters, read through the service. A missing, empty or
     * unreadable config file, or one without database data and branch, ends in AplicacaoException.
     */
    public static void iniciar() throws AplicacaoException {
        File arquivo;
        Configuracao configuracao;
        try {
            arquivo = ArquivoInicializacao.getConfigFile(ConexaoLocal.ARQUIVO_CONFIGURACAO);
            configuracao = ArquivoInicializacao.lerArquivoConfiguracao(arquivo);
        } catch (Exception ex) {
            throw new AplicacaoException(ex, "ler o arquivo de configuração", "Arquivo de configuração ilegível", ConexaoLocal.ARQUIVO_CONFIGURACAO);
        }
        if (configuracao == null || !configuracao.isPostgreConfigured()) {
            throw new AplicacaoException(null, "ler o arquivo de configuração", "Arquivo de configuração ausente ou sem banco de dados e filial", arquivo.getAbsolutePath());
        }

        ConexaoLocal.getInstance().setPostgreConfig(configuracao.getPostgreConfig());
        try (Connection conexao = ConexaoLocal.getInstance().getConnection()) {
            // only proves that the local database opens; every service call opens its own
        } catch (java.sql.SQLException ex) {
            throw new AplicacaoException(ex);
        }

        ServicoAdapter servico = new ServicoAdapter();
        RegistryOrcamento.setServico(servico);
        RegistryOrcamento.setCdFilial(configuracao.getCodigoFilial());
        Empresa empresa = servico.getEmpresa(CD_EMP, configuracao.getCodigoFilial());
        RegistryOrcamento.setEmpresaAtual(empresa);
        RegistryOrcamento.setParAplicacao(servico.getParAplicacao(empresa.getCdEmp(), configuracao.getCodigoFilial()));
    }
}
