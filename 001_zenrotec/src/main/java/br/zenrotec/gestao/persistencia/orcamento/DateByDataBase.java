/*
 * Re-exposes four ObjetoDAO date and time helpers as public methods of a connection-bound object;
 * each override only calls the superclass version, so all behaviour comes from ObjetoDAO.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Date;

public class DateByDataBase extends ObjetoDAO {

    public DateByDataBase(Connection conexao) {
        super(conexao);
    }

    @Override
    public long getDBToLong() throws AplicacaoException {
        return super.getDBToLong();
    }

    @Override
    public Date getDateDBTIME() {
        return super.getDateDBTIME();
    }

    @Override
    public Date getDateDB() {
        return super.getDateDB();
    }

    @Override
    public Timestamp toTimestamp(Date data) {
        return super.toTimestamp(data);
    }

}
