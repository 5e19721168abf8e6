/*
 * Data-access class bound to a connection, with no operations of its own.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;

public class CadastraPdvVdAutrCpl extends ObjetoDAO {

    public CadastraPdvVdAutrCpl(Connection conexao) {
        super(conexao);
    }
}
