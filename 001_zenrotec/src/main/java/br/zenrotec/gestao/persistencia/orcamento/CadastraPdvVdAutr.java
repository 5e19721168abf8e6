/*
 * Decides whether a point-of-sale sale paid in installments on a convênio (a covenant account) or
 * on crediário (store credit) may be authorized, and stores the decision. autorizar copies the
 * installments into complement records and loads the return-code table. It checks the seller, then
 * loads the client and its pending authorizations to compute remaining balances in fields.
 * validarConvenio and validarCrediario draw those balances down per installment and set the
 * outcome through setTipoRetorno; if none was set, the sale gets code 0 and an MD5 authorization
 * number. addAutorizacao then inserts the header and addAutorizacaoComplemento the installments.
 * Nothing in autorizar resets the code or balance fields, so a second call on the same instance
 * starts from the previous call's values.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.UtilCrypt;
import br.zenrotec.orcamento.entidade.AutorizaVenda;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCrediario;
import br.zenrotec.orcamento.entidade.ParEmpresa;
import br.zenrotec.orcamento.entidade.PdvVdAutr;
import br.zenrotec.orcamento.entidade.PdvVdAutrCpl;
import br.zenrotec.orcamento.entidade.ValorAutorizacaoPendente;
import br.zenrotec.orcamento.entidade.Venda;
import br.zenrotec.orcamento.entidade.VlrParcelamento;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CadastraPdvVdAutr extends ObjetoDAO {

    /**
     * -1 means no outcome yet; the first failed check sets a positive code, and autorizar grants
     * the sale (code 0) only while this is still -1.
     */
    private int codigoRetorno = -1;
    
    private String descRetorno = "";
    
    /**
     * Code-to-description table from PDV_VD_TP_RETORNO; it stays null when loading fails, which
     * skips all client validation.
     */
    Map<Integer,String> pdvVdTpRetornos = null;
    
    /**
     * Crediário limit left after subtracting pending authorizations; validarCrediario deducts each
     * approved installment from it.
     */
    private BigDecimal saldoCrediario = BigDecimal.ZERO;
    
    /**
     * Balance of the client's convênio matching cdConv, minus pending convênio authorizations.
     */
    private BigDecimal saldoConvenio = BigDecimal.ZERO;
    
    /**
     * Per-installment crediário limit left; compared against the value of one installment, not the
     * total.
     */
    private BigDecimal saldoLimtParcela = BigDecimal.ZERO;

    /**
     * Second precision only: two sales with the same client, cashier and ECF in the same second
     * produce the same authorization number.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public CadastraPdvVdAutr(Connection conexao) {
        super(conexao);
    }

    /**
     * Runs all checks, persists the authorization record whatever the outcome and returns the
     * code, message, date and number; failures are reported through the code, not thrown.
     */
    public AutorizaVenda autorizar(Venda venda) throws AplicacaoException {
        AutorizaVenda av = new AutorizaVenda();
        PdvVdAutr pva = new PdvVdAutr();
        String hashAutorizacao = "";
        Cliente clienteOrcamento = null;
        CadastraClienteOrcamento cco = new CadastraClienteOrcamento(conexao);
        ParEmpresa parEmpresa = new CadastraEmpresa(conexao).getParEmpresa(1);
        List<PdvVdAutrCpl> pvacs = new ArrayList<>();
        // The database clock, not the local one, dates the authorization.
        Date dateAutorizacao = super.getDateDBTIME();
        int cdConv = 0;
        
        boolean isVendedorValid = false;
        
        // cdConv ends with the last installment's convênio, e.g. installments on convênio 3 then 0
        // leave 0, so saldoConvenio is taken from that convênio only.
        for (VlrParcelamento vp : venda.getVlrParcelamentos()) {
            PdvVdAutrCpl pvac = new PdvVdAutrCpl();
            cdConv = vp.getCdConv();
            
            pvac.setCdConv(vp.getCdConv());
            pvac.setQtdeParc(vp.getQtdeParc());
            pvac.setVlrParc(vp.getVlrParcelar());
            pvacs.add(pvac);
        }
        
        try {
            pdvVdTpRetornos = new CadastraPdvVdTpRetorno(conexao).getAllPdvVdTpRetornos();
        } catch (AplicacaoException ex) {
            // With the table null, setTipoRetorno can only fill the fixed 901 text, and the check
            // at the client block is skipped.
            setTipoRetorno(901);
        }
        
        try {
            /*Obtem o funcionario com base no codigo operador e na filial; o vendedor
            e valido quando o funcionario possui codigo*/
            isVendedorValid = new CadastraFuncionario(conexao)
                    .getFuncionarioById(venda.getNrOper(),venda.getCdFilial()).getCdFun() > 0;
            // A funcionario whose code is 0 or less means an unknown operator for this branch.
            if (!isVendedorValid) {
                setTipoRetorno(15);
            }
        } catch (AplicacaoException ex) {
            setTipoRetorno(15);
        }
        
        // Both a valid seller and a loaded message table are required before the client is looked
        // up.
        if (isVendedorValid && pdvVdTpRetornos != null) {
            try {
                clienteOrcamento = cco.getClienteById(1, String.valueOf(venda.getCdCli()),false,0);
                ValorAutorizacaoPendente vap = cco.getValorArtorizacaoPendente(venda.getCdCli());
                // Code 8 when the client has neither convênio nor crediário.
                if (clienteOrcamento.isConveniado() || clienteOrcamento.isClienteCrediario()) {

                    if (clienteOrcamento.isConveniado()){
                        List<ClienteConvenio> convenios = clienteOrcamento.getConvenios();
                        for (ClienteConvenio convenio : convenios) {
                            if (cdConv == convenio.getCdConv()){
                                saldoConvenio = convenio.getVlrSaldo().subtract(vap.getVlrConvenio()); 
                            }
                        }
                        
                    }
                    
                    if (clienteOrcamento.isClienteCrediario() && clienteOrcamento.getCrediario() != null) {
                        saldoCrediario = clienteOrcamento.getCrediario().getSaldoLimCred().subtract(vap.getVlrCrediario());
                        
                        // This company flag switches the crediário balance from the credit limit
                        // to the billing limit.
                        if(parEmpresa.isLimiteCrediarioPor()){
                            saldoCrediario = clienteOrcamento.getCrediario().getSaldoLimFatCred().subtract(vap.getVlrCrediario());
                        }
                        
                        saldoLimtParcela = clienteOrcamento.getCrediario().getSaldoLimParcCred().subtract(vap.getVlrParcelaCrediario());
                    }

                    if (venda.getVlrParcelamentos() != null && !venda.getVlrParcelamentos().isEmpty()) {
                        for (VlrParcelamento vp : venda.getVlrParcelamentos()) {
                            // cdConv above 0 routes the installment to convênio rules; 0 or below
                            // to crediário rules.
                            if (vp.getCdConv() > 0) {
                                if (!validarConvenio(clienteOrcamento, vp)) {
                                    // validarConvenio returns false without a code when no client
                                    // convênio matches cdConv; 13 covers that case without
                                    // overwriting a more specific code.
                                    if (codigoRetorno == -1) {
                                        setTipoRetorno(13);
                                    }
                                    // The first failing installment stops the loop, so later
                                    // installments are not checked.
                                    break;
                                }
                            } else {
                                if (!validarCrediario(clienteOrcamento, vp)) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // Code 7 when the sale carries no installments.
                        setTipoRetorno(7);
                    }
                } else {
                    setTipoRetorno(8);
                }
            } catch (AplicacaoException ex) {
                // Any failure loading the client or pending values yields code 9.
                setTipoRetorno(9);
            }

        }

        if (codigoRetorno == -1) {

            setTipoRetorno(0);

            try {
                // The number is the upper-case MD5 of the concatenated client, cashier, ECF and
                // formatted sale date; client 10, cashier 2, ECF 1 give the prefix "1021".
                hashAutorizacao = UtilCrypt.cryptMD5(""
                        + venda.getCdCli() + venda.getCdCx() + venda.getNrEcf()
                        + sdf.format(venda.getDtVD())).toUpperCase();
            } catch (Exception ex) {
                // Code 14 leaves the authorization number empty.
                setTipoRetorno(14);
            }

        }
        // The record is written for refused sales too, with their return code.
        pva.setCdCli(venda.getCdCli());
        pva.setCdCx(venda.getCdCx());
        pva.setCdFilial(venda.getCdFilial());
        pva.setCdRetorno(codigoRetorno);
        pva.setDtAutr(dateAutorizacao);
        pva.setDtVd(venda.getDtVD());
        pva.setNrEcf(venda.getNrEcf());
        pva.setCdUsu(venda.getNrOper());
        pva.setCpls(pvacs);
        pva.setNrAutr(hashAutorizacao);
        try{
            addAutorizacao(pva);
        }catch(AplicacaoException ex){
            // A storage failure changes the returned code to 900, but the number already computed
            // is still returned.
            setTipoRetorno(900);
        }
        av.setDtAutorizacao(dateAutorizacao);
        av.setMsg(descRetorno);
        av.setCodigoMsg(codigoRetorno);
        av.setNrAutorizacao(hashAutorizacao);
        return av;
    }
    
    /**
     * Checks an installment against the first client convênio whose code matches, in this order:
     * enabled flag 12, stsCred 1, balance 5, maximum installments 3; only a pass returns true.
     */
    private boolean validarConvenio(Cliente clienteOrcamento,VlrParcelamento vp) {
        boolean isAutorizado = false;
        if (!clienteOrcamento.isConveniado()) {
            setTipoRetorno(10);
        } else {
        List<ClienteConvenio> convenios = clienteOrcamento.getConvenios();
            for (ClienteConvenio convenio : convenios) {
                if (vp.getCdConv() == convenio.getCdConv()) {
                    if (convenio.getCdConv() != vp.getCdConv()) {
                        setTipoRetorno(13);
                    }else if(convenio.isConvHabilitado()){ 
                        setTipoRetorno(12);
                                
                    }else if (convenio.isStsCred()) { // inadimplente
                        setTipoRetorno(1);
                    } else if (saldoConvenio.compareTo(vp.getVlrParcelar()) < 0) { // Possui limite para efetuar a venda
                        setTipoRetorno(5);
                    } else if (convenio.getModeloVenda().getQtdeMaxParcVd() < vp.getQtdeParc()) {
                        // Nesse caso a quantidade de parcelas excede ao limite de parcelas disponivel
                        setTipoRetorno(3);
                    }else {
                        
                        // Deducting here makes later installments on the same convênio see less:
                        // balance 300 with two totals of 200 passes the first and refuses the
                        // second with code 5.
                        saldoConvenio = saldoConvenio.subtract(vp.getVlrParcelar());
                        isAutorizado = true;
                        break;
                    } 
                }
            }
        }
        return isAutorizado;
    }
    
    /**
     * Stores the code and its description; when the table is null only 901 gets text and other
     * codes keep the previous description.
     */
    private void setTipoRetorno(int code) {
        codigoRetorno = code;
        if(pdvVdTpRetornos != null) {
            // The code must exist in the loaded table, since the value looked up is dereferenced.
            descRetorno = pdvVdTpRetornos.get(code).toString();
        }   
        else if(code == 901)
            descRetorno = "901 - NAO FOI POSSIVEL CAPTURAR A LISTA DE MENSAGENS";
    }
    
    /**
     * Inserts the header row and, when its generated CD_CTR comes back, the installment rows; SQL
     * errors become PersistenciaException carrying the SQL text.
     */
    private void addAutorizacao(PdvVdAutr pva) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            sql = new StringBuffer();
            sql.append("INSERT INTO [PDV_VD_AUTR] ([CD_FILIAL],[CD_CX],[NR_ECF]");
            sql.append(",[DT_VD],[CD_CLI],[NR_AUTR],[DT_AUTR],[CD_RETORNO],[CD_USU])");
            // The appended SELECT SCOPE_IDENTITY() returns the identity created by this insert,
            // which is why executeQuery is used rather than executeUpdate.
            sql.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?); SELECT SCOPE_IDENTITY() AS ID;");

            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, pva.getCdFilial());
            pstmt.setInt(2, pva.getCdCx());
            pstmt.setInt(3, pva.getNrEcf());
            pstmt.setTimestamp(4, super.toTimestamp(pva.getDtVd()));
            pstmt.setInt(5, pva.getCdCli());
            pstmt.setString(6, pva.getNrAutr());
            pstmt.setTimestamp(7, super.toTimestamp(pva.getDtAutr()));
            pstmt.setInt(8, pva.getCdRetorno());
            pstmt.setInt(9, pva.getCdUsu());
            rs = pstmt.executeQuery();
            // Complements are written only when an id was returned, and they reference it as
            // CD_CTR.
            if (rs.next()) {
                pva.setCdCtr(rs.getInt(1));
                addAutorizacaoComplemento(pva);
            }
        } catch (SQLException ex) {
            String acao = "cadastrar autorizacao de venda"; // ação que gerou o problema
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            // cria a exceção com todas as informações
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }
    
    /**
     * Adds one batched insert per complement, all under the header's CD_CTR, and runs them
     * together.
     */
    private void addAutorizacaoComplemento(PdvVdAutr pva) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            sql = new StringBuffer();
            sql.append("INSERT INTO [PDV_VD_AUTR_CPL] ([CD_CTR],[VLR_PARC],[QTDE_PARC],[CD_CONV])");
            sql.append(" VALUES (?, ?, ?, ?)");

            pstmt = conexao.prepareStatement(sql.toString());
            List<PdvVdAutrCpl> pvacs = pva.getCpls();
            Iterator<PdvVdAutrCpl> it = pvacs.iterator();
            while(it.hasNext()){
                PdvVdAutrCpl pvac = it.next();

                pstmt.setInt(1, pva.getCdCtr());
                pstmt.setBigDecimal(2, pvac.getVlrParc());
                pstmt.setInt(3, pvac.getQtdeParc());
                pstmt.setInt(4, pvac.getCdConv());
                pstmt.addBatch();
            }
            // A batch result count different from the list size is treated as an SQL error.
            if(pstmt.executeBatch().length != pvacs.size())
                throw new SQLException("Quantidade de complemento de autorização gravada diferente da informada");
            
        } catch (SQLException ex) {
            String acao = "cadastrar complemento de autorizacao venda"; // ação que gerou o problema
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            // cria a exceção com todas as informações
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }
    
    /**
     * Checks one crediário installment in this order: not a crediário client 11, stsCred false 2,
     * too many installments 3, total above saldoCrediario 6, installment value above
     * saldoLimtParcela 4; a pass deducts both balances.
     */
    private boolean validarCrediario(Cliente clienteOrcamento,VlrParcelamento vp) {

        boolean isAutorizado = false;
        if (!clienteOrcamento.isClienteCrediario()) {
            setTipoRetorno(11);
        } else {
            ClienteCrediario cc = clienteOrcamento.getCrediario();

            if (!cc.isStsCred()) { // Cliente não inadimplente
                setTipoRetorno(2);
            } else if (cc.getModeloVenda().getQtdeMaxParcVd() < vp.getQtdeParc()) {
                // Nesse caso a quantidade de parcelas excede ao limite de parcelas disponivel
                setTipoRetorno(3);
            } else if (saldoCrediario.compareTo(vp.getVlrParcelar()) < 0) { // Possui limite para efetuar a venda
                setTipoRetorno(6);
            } else if (saldoLimtParcela.compareTo(vp.getVlrParcelar().divide(new BigDecimal(vp.getQtdeParc()),2)) >= 0) { // Possui limite para efetuar a venda
                saldoLimtParcela = saldoLimtParcela.subtract(vp.getVlrParcelar().divide(new BigDecimal(vp.getQtdeParc()),2));
                saldoCrediario = saldoCrediario.subtract(vp.getVlrParcelar());
                isAutorizado = true;
            } else {
                setTipoRetorno(4);
            }

        }
        return isAutorizado;
    }

}
