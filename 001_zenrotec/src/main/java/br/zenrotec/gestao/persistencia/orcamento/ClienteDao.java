/*
 * Loads one customer of a company from RC_CLI for the quote module and writes back the customer's
 * Opencashback enrolment together with CPF/CNPJ and primary phone. The read left-joins the city
 * table to expose the state and city code used for invoices, then maps the row into a Cliente. The
 * update takes a Cliente and writes its fields back by customer and company code. Both methods use
 * the ObjetoDAO connection, close their statement in finally, and wrap any SQLException in an
 * AplicacaoException built from the shared message template.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Cliente;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClienteDao extends ObjetoDAO {

  /**
   * Message template in which each method replaces {acao} with its action. For example,
   * "consultar" gives "Não foi possível consultar cliente orçamento".
   */
  String msg = "Não foi possível {acao} cliente orçamento";
    
    public ClienteDao(Connection conexao){
    	super(conexao);
    }


    /**
     * Returns null when no customer matches the company and customer code.
     */
    public Cliente getClienteById(int cdEmp, int cdCli) throws  AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try{
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT C.CD_CLI, ");
            sql.append("       C.RZ_CLI, ");
            sql.append("       C.CD_EMP, ");
            sql.append("       C.CGC_CPF, ");
            sql.append("       C.NM_FANT, ");
            sql.append("       C.PESSOA, ");
            sql.append("       C.ESP_CLI, ");
            sql.append("       C.RG, ");
            sql.append("       C.RG_ORG_EXP, ");
            // COALESCE turns missing phone parts into empty strings, so the Cliente phone fields
            // read here are never null.
            sql.append("       COALESCE(C.DD1, '') DD1, ");
            sql.append("       COALESCE(C.TELEFONE1, '') TELEFONE1, ");
            sql.append("       COALESCE(C.DDD_TEL, '') DDD_TEL, ");
            sql.append("       COALESCE(C.TEL, '') TEL, ");
            sql.append("       C.SEXO_CLI, ");
            sql.append("       C.DATA_NASC, ");
            sql.append("       C.EMAIL, ");
            sql.append("       C.DT_CAD, ");
            sql.append("       C.EXIGE_SENHA_COMPRA, ");
            sql.append("       C.NM_PAI, ");
            sql.append("       C.NM_MAE, ");
            sql.append("       C.SENHA, ");
            sql.append("       C.SENHA_CONSIGNET, ");
            sql.append("       C.ID_CONSIGNET, ");
            sql.append("       C.FLAG_CLIENTE_CREDIARIO, ");
            sql.append("       C.FLAG_CLI_FIDEL, ");
            // A null credit status defaults to 1 and a null payment condition to 0. A customer
            // with no matching city gets an empty state and city 0 through the left join.
            sql.append("       COALESCE(C.STS_CRED, 1) AS STATUS_DUPLICATA, ");
            sql.append("       COALESCE(C.CD_COND_PGTO, 0) AS CD_COND_PGTO, ");
            sql.append("       COALESCE(GC.UF, '') AS UF_NFE, ");
            sql.append("       COALESCE(GC.CD_CID, 0) AS CD_CID_NFE  ");
            sql.append("FROM   RC_CLI C ");
            sql.append("       LEFT JOIN GLB_CID AS GC ");
            sql.append("               ON C.CD_CID = GC.CD_CID ");
            sql.append("WHERE  CD_EMP = ?  ");
            sql.append("AND C.CD_CLI = ?");

            pstmt = this.conexao.prepareStatement(sql.toString());
            
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            
            resultSet = pstmt.executeQuery();

            Cliente cliente = this.setObjetoClienteOrcamento(resultSet);
            return cliente;

        } catch (SQLException ex) {
            AplicacaoException retornoException = new AplicacaoException(msg.replace("{acao}", "consultar"), ex);
            throw retornoException;
            
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Maps only the first row of the result and returns null when the result is empty.
     */
    private Cliente setObjetoClienteOrcamento(ResultSet rs) throws  AplicacaoException, SQLException {
        Cliente c = null;
        if (rs.next()) {
            c = new Cliente();
            c.setCdEmp(rs.getInt("CD_EMP"));
            c.setCdCli(rs.getInt("CD_CLI"));
            c.setRzCli     (rs.getString("RZ_CLI"));
            c.setCgcCpf      (rs.getString("CGC_CPF"));
            c.setNmFant      (rs.getString("NM_FANT"));
            c.setTipoPessoa  (rs.getInt("PESSOA"));
            c.setEspCli      (rs.getInt("ESP_CLI"));
            c.setRg          (rs.getString("RG"));
            c.setOrgaoExpedidorRg (rs.getString("RG_ORG_EXP"));
            c.setSexoCli     (rs.getInt("SEXO_CLI"));
            c.setDtNasc    (rs.getDate("DATA_NASC"));
            c.setEmail       (rs.getString("EMAIL"));
            c.setDtCad       (rs.getDate("DT_CAD"));
            c.setExigeSenhaCompra(rs.getBoolean("EXIGE_SENHA_COMPRA"));
            c.setNmPai       (rs.getString("NM_PAI"));
            c.setNmMae       (rs.getString("NM_MAE"));
            // statusDuplicata is true only when STS_CRED is 0. A null STS_CRED arrives as 1 from
            // the query, so the flag is false.
            c.setStatusDuplicata(rs.getInt("STATUS_DUPLICATA") == 0);
            c.setSenha       (rs.getString("SENHA"));

            // The phone columns cross over: DDD_TEL and TEL become the first area code and number,
            // while DD1 and TELEFONE1 become the second. The update writes ddd1 and telefone1 back
            // to DDD_TEL and TEL, keeping the same pairing.
            c.setDdd1        (rs.getString("DDD_TEL"));
            c.setDdd2        (rs.getString("DD1"));
            c.setTelefone1   (rs.getString("TEL"));
            c.setTelefone2   (rs.getString("TELEFONE1"));

            // The payment condition is read only when statusDuplicata is true. Otherwise
            // cdCondPgto keeps the Cliente's own default.
            if (c.isStatusDuplicata()){
                c.setCdCondPgto(rs.getInt("CD_COND_PGTO"));
            }

            c.setUfNfe         (rs.getString("UF_NFE")); 
            c.setCdCidNfe      (rs.getInt("CD_CID_NFE"));
            c.setSenhaConsignet(rs.getString("SENHA_CONSIGNET"));
            c.setIdConsignet   (rs.getInt ("ID_CONSIGNET"));
        }
        
        return c;
    }

    /**
     * Atualiza o cliente indicando se está cadastrado no opencashback
     * (RC_CLI.FLAG_CLI_FIDEL_OPENCASHBACK), junto com o CPF, DDD e telefone.
     * @param cliente Cliente
     */
    public void updateClienteCadastradoOpencashback(Cliente cliente) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            Connection connection = this.conexao;

            // Only the first area code and phone are written, to the same columns getClienteById
            // reads them from.
            String ddd = cliente.getDdd1();
            String telefone = cliente.getTelefone1();

            StringBuffer sql = new StringBuffer();
            // Each fragment starts with spaces, so keywords stay separated after concatenation;
            // for example, "SET" is followed by "    FLAG_CLI_FIDEL_OPENCASHBACK".
            sql.append("UPDATE ");
            sql.append("    RC_CLI ");
            sql.append("SET");
            sql.append("    FLAG_CLI_FIDEL_OPENCASHBACK = ?, ");
            sql.append("    CGC_CPF = ?, ");
            sql.append("    DDD_TEL = ?, ");
            sql.append("    TEL = ? ");
            sql.append("WHERE ");
            // Filters by CD_CLI and CD_EMP, so only the client of that company is updated.
            sql.append("    CD_CLI = ? ");
            sql.append("AND CD_EMP = ?");

            pstmt = connection.prepareStatement(sql.toString());

            // The boolean enrolment flag is stored as 1 or 0.
            pstmt.setInt(1, cliente.isCadastradoOpencashback() ? 1 : 0);
            pstmt.setString(2, cliente.getCgcCpf());
            pstmt.setString(3, ddd);
            pstmt.setString(4, telefone);
            pstmt.setInt(5, cliente.getCdCli());
            pstmt.setInt(6, cliente.getCdEmp());
            
            // The affected row count is not checked, so an unknown customer or company updates
            // nothing and raises no error.
            pstmt.executeUpdate();

        } catch (SQLException ex) {
            AplicacaoException retornoException = new AplicacaoException(msg.replace("{acao}", "atualizar cliente cadastrado no Opencashback"), ex);
            throw retornoException;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
