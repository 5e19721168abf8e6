/*
 * Looks up, per company and branch, the value stored in prc_filial_config under the key
 * URL_PORTA_ACESSO_ROBO_DISPENSACAO_ROWA and returns it as a string. The statement is closed in
 * finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracaoVmax extends ObjetoDAO {

  String msg = "";

  public ConfiguracaoVmax(Connection conexao) {
    super(conexao);
  }

  // Retorna vazio quando a chave não está configurada ou a consulta falha
  public String getConfServicoRobo(int cdEmp, int cdFilial) {
    StringBuffer sql = null;
    PreparedStatement pstmt = null;
    ResultSet resultSet = null;

    try {
        sql = new StringBuffer();
        sql.append(" select valor as ip_servidor_integracao ");
        sql.append("from prc_filial_config ");
        sql.append(
            "Where cd_emp = ? and CD_FILIAL = ? and cd_chave = 'URL_PORTA_ACESSO_ROBO_DISPENSACAO_ROWA'");
        pstmt = this.conexao.prepareStatement(sql.toString());

        pstmt.setInt(1, cdEmp);
        pstmt.setInt(2, cdFilial);

        resultSet = pstmt.executeQuery();
        // Only the first matching row is read.
        if (!resultSet.next()) return "";

        // A row whose valor is null returns null, not the empty string.
        return resultSet.getString("ip_servidor_integracao");

    } catch (SQLException ex) {
        // The failure is only printed to standard output. Callers receive "" and cannot tell it
        // apart from a missing key.
        System.out.print("Erro ao pesquisar estoque:" + ex.getMessage());

        return "";
    } finally {
        super.fecharCursores(resultSet, pstmt);
    }

 
}

}
