/*
 * Turns a list of OrcXmlEnvia records into a Locamoto batch of service orders and posts it as XML
 * to the URL configured on the EmpresaEntrega, using that company's user and password. Date, text
 * and money fields are formatted before being put into each order. The reply is read back and its
 * first line is parsed into a LocamotoRetorno. getMensagemRetorno turns a numeric return code into
 * a LocamotoMsg description.
 */
package br.zenrotec.gestao.persistencia.televendas.motoxml;

import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.RemoveAcento;
import br.zenrotec.gestao.persistencia.televendas.ConsultaDAO;
import br.zenrotec.orcamento.entidade.televendas.EmpresaEntrega;
import br.zenrotec.orcamento.entidade.televendas.OrcXmlEnvia;
import br.zenrotec.orcamento.entidade.televendas.motoxml.Locamoto;
import br.zenrotec.orcamento.entidade.televendas.motoxml.LocamotoMsg;
import br.zenrotec.orcamento.entidade.televendas.motoxml.LocamotoOs;
import br.zenrotec.orcamento.entidade.televendas.motoxml.LocamotoRetorno;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocamotoService extends ObjetoDAO{

    public LocamotoService(Connection conexao) {
        super(conexao);
    }
    
    public LocamotoRetorno enviaOS (List<OrcXmlEnvia> orcXmlEnvias, EmpresaEntrega empresaEntrega) throws Exception {
        Locamoto locamoto = new Locamoto(empresaEntrega.getUsuario(), empresaEntrega.getSenha());
        List<LocamotoOs> listOs = new ArrayList<LocamotoOs>();
        new ConsultaDAO(conexao);
        locamoto.setGROUP_OS(listOs);
        LocamotoRetorno retorno = null;
        
        DataOutputStream wr = null;
        BufferedReader rd = null;
        try {

            // The same 24-hour pattern with seconds formats all three dates: ABERTURA, COMBINADO
            // and DESPACHO.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Iterator<OrcXmlEnvia> it = orcXmlEnvias.iterator(); it.hasNext();) {
                OrcXmlEnvia oxe = it.next();
                
                LocamotoOs os = new LocamotoOs();
                os.setID(oxe.getOsId());
                os.setPED_OS(oxe.getOsPedOs());
                // RemoveAcento.trataLocamoto is applied only to SOLICITANTE and END; the other
                // fields are copied as given.
                os.setSOLICITANTE(RemoveAcento.trataLocamoto(oxe.getOsSolicitante()));
                os.setTIPO_SERVICO(oxe.getOsTipoServico());
                os.setTIPO_OS(oxe.getOsTipoOs());
                os.setABERTURA(df.format(oxe.getOsAbertura()));
                os.setEND(RemoveAcento.trataLocamoto(oxe.getOsEnd()));
                os.setMISN(oxe.getOsMisn());
                os.setPOLO(oxe.getOsPolo());
                // The value is rounded to two places with banker's rounding, and its decimal point
                // becomes a comma. For example, 12.345 becomes 12.34 and is sent as "12,34", while
                // 12.355 becomes "12,36".
                os.setVALOR(String.valueOf(oxe.getOsValor().setScale(2, RoundingMode.HALF_EVEN)).replace(".", ","));
                os.setCOMBINADO(df.format(oxe.getOscombinado()));
                os.setDESPACHO(df.format(oxe.getOsDespacho()));
                os.setFILIAL_DEST(oxe.getOsFilialDest());
                os.setCD_ENTREGADOR(oxe.getCdEntrgador());

                listOs.add(os);

            }

            URL url = new URL(empresaEntrega.getUrl());
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // The body is sent as one form field named XML whose value is the serialized batch.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            wr = new DataOutputStream(conn.getOutputStream());
            String xmlen = "XML=" + locamoto.toXML();
            wr.writeBytes(xmlen);
            wr.flush();

            // The response is read only after the request body has been written and flushed.
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            retorno = parseRetorno(rd);

        } catch (IOException ex) {
        // Only IOExceptions are rewrapped here, with the company description and the I/O message.
        // Exceptions from parseRetorno pass through unchanged.
        throw new Exception("Error enviado pelo servidor da " + empresaEntrega.getDsEmpEntrega() + "  : " + ex.getMessage(),ex.getCause());
        } finally {
            if (wr != null) {
                wr.close();
            }
            if (rd != null) {
                rd.close();
            }
        }
        return retorno;
    }
    
    public void enviaRetorno(){
        
    }
    
    /**
     * Reads only the first line, so the whole reply must arrive on one line. The line is echoed to
     * standard output. Any failure, including an empty stream where readLine returns null, becomes
     * an Exception whose message ends with the raw line, or with "null" in that case.
     */
    private LocamotoRetorno parseRetorno(BufferedReader buffer) throws Exception {
    LocamotoRetorno retorno = null;
    String line = null;
    try{
    line = buffer.readLine();
    System.out.println("retorno : " + line);
    retorno = (LocamotoRetorno) new LocamotoRetorno().fromXML(line);
    }catch(Exception e){
        String message = "O servidor retornou uma resposta inesperada :\n";
        message = message + line;
        throw new Exception(message);
        
    }
    return retorno;
    }
    /**
     * Only the listed codes map to a LocamotoMsg description; for example, 2009 gives
     * USU_INVALIDO's description. Any other code gives "Sem mensagem", so the method never returns
     * null from the default branch.
     */
    public String getMensagemRetorno(int idRetorno) {

        String retorno;
        switch (idRetorno) {
            case 205:
                retorno = LocamotoMsg.ENT_CONCLUIDA.getDescription();
                break;
            case 206:
                retorno = LocamotoMsg.CLI_AUSENTE.getDescription();
                break;
            case 207:
                retorno = LocamotoMsg.END_ERRADO.getDescription();
                break;
            case 209:
                retorno = LocamotoMsg.PED_RECUSADO.getDescription();
                break;
            case 210:
                retorno = LocamotoMsg.CANC_ENTREGA.getDescription();
                break;
            case 219:
                retorno = LocamotoMsg.DESISTENCIA_CLI.getDescription();
                break;
            case 301:
                retorno = LocamotoMsg.REC_SUCESSO.getDescription();
                break;
            case 302:
                retorno = LocamotoMsg.ERRO_REC.getDescription();
                break;
            case 2001:
                retorno = LocamotoMsg.OS_REC_SUCESSO.getDescription();
                break;
            case 2009:
                retorno = LocamotoMsg.USU_INVALIDO.getDescription();
                break;
            case 2011:
                retorno = LocamotoMsg.ERRO_N_INDENTIFICADO.getDescription();
                break;
            default:
                retorno = "Sem mensagem";
                break;
        }

        return retorno;
    }
}
