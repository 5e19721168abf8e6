/*
 * Reads and writes client records in RC_CLI over the JDBC connection handed to the constructor,
 * plus the phones, loyalty cards, agreements and price classifications linked to them. Lookups by
 * code or CPF run a query, map the first row through setObjetoCliente and attach phones from
 * getTelefones. cadastraCliente and alteraCliente write the RC_CLI row first, then register or
 * check the loyalty card through CadastraClienteOrcamento. On Microsoft SQL Server they then save
 * phones and addresses through CadastraClienteTelefone and CadastraClienteLogradouro. Each method
 * opens its own statement and closes it with fecharCursores in a finally block, wrapping
 * SQLException in a PersistenciaException or AplicacaoException that carries the SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.exececao.RepositorioException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.CNP;
import br.zenrotec.core.util.RemoveAcento;
import br.zenrotec.orcamento.entidade.ClassificacaoCliente;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCartao;
import br.zenrotec.orcamento.entidade.ClienteConvenioPbm;
import br.zenrotec.orcamento.entidade.ClienteCrediario;
import br.zenrotec.orcamento.entidade.ClienteFidelidade;
import br.zenrotec.orcamento.entidade.ClienteObservacao;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteTelefone;
import br.zenrotec.orcamento.enuns.ETipoConsulta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The only state is the connection kept by ObjetoDAO, shared with every helper DAO built here. No
 * method calls commit or rollback, so the owner of the connection decides where a transaction
 * ends.
 */
public class CadastroCliente extends ObjetoDAO {

    public CadastroCliente(Connection conexao) {
        super(conexao);
    }

    /**
     * Loads one client of company codEmpresa with code codCliente. Rows whose ESP_CLI is outside
     * 0, 2 and 6, or whose STS_CLI is 1, are excluded. When nothing matches, the result is a blank
     * Cliente from setObjetoCliente, not null.
     */
    public Cliente clienteById(int codCliente, int codEmpresa) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("RC_CLI.CD_EMP, ");
            sql.append("             CD_FILIAL, ");
            sql.append("             RC_CLI.CD_CLI, ");
            sql.append("             CGC_CPF, ");
            sql.append("             RZ_CLI, ");
            sql.append("             NM_FANT, ");
            sql.append("             SEXO_CLI, ");
            sql.append("             DATA_NASC, ");
            sql.append("             END_CLI, ");
            sql.append("             BAIRRO, ");
            sql.append("             PONTO_REF, ");
            sql.append("            RC_CLI.CEP, ");
            sql.append("            TEL, ");
            sql.append("            DDD_TEL, ");
            sql.append("            DS_CID , ");
            sql.append("            RC_CLI.DT_CAD, ");
            sql.append("            PESSOA, ");
            sql.append("            EMAIL, ");
            sql.append("            FLAG_CLI_FIDEL, ");
            sql.append(" RCFC.NR_CARTAO,");
            sql.append(" RC_CLI.STS_CLI,");
            sql.append(" RC_CLI.COMPLEMENTO_RESIDENCIAL COMPLEMENTO,");
            sql.append(" RC_CLI.NUMERO, ");
            sql.append(" GLB_CID.DS_CID, RC_CLI.OBS,  RC_CLI.RG, RG_ORG_EXP, RC_CLI.CD_CID_LOGRA, RC_CLI.CD_REGI, ");
            sql.append(" RC_CLI.INSC_EST, RC_CLI.INSC_MUNI ");
            // The left join to RC_CLI_FIDELI_CARTAO yields one row per card, so a client with two
            // cards returns two rows. setObjetoCliente reads only the first of them.
            sql.append("FROM RC_CLI LEFT JOIN GLB_CID ON RC_CLI.CD_CID = GLB_CID.CD_CID  LEFT JOIN ");
            sql.append("RC_CLI_FIDELI_CARTAO  RCFC ");
            sql.append(" ON RCFC.CD_EMP = RC_CLI.CD_EMP AND RCFC.CD_CLI = RC_CLI.CD_CLI ");
            sql.append(" WHERE RC_CLI.CD_EMP = ?  AND RC_CLI.CD_CLI = ? AND RC_CLI.ESP_CLI IN (0,2,6) AND RC_CLI.STS_CLI <> 1");
            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, codEmpresa);
            pstmt.setInt(2, codCliente);
            resultSet = pstmt.executeQuery();

            Cliente cliente = setObjetoCliente(resultSet);
            // Phones are fetched even when no client row was found, and getTelefones filters on
            // the client code alone, not on the company.
            cliente.setTelefones(getTelefones(codCliente));
            return cliente;
        } catch (SQLException ex) {
            String acao = "consultar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Writes the string "1" into FLAG_CLI_FIDEL no matter what cliente.isFidelizado() returns. If
     * no row matches CD_EMP and CD_CLI, the update changes nothing and raises no error.
     */
    public void updadeFidelidade(Cliente cliente) throws RepositorioException, Exception {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("UPDATE RC_CLI ");
            sql.append(" SET FLAG_CLI_FIDEL = ?");
            sql.append(" WHERE ");
            sql.append(" CD_EMP = ?");
            sql.append(" AND CD_CLI = ?");
            pstmt = this.conexao.prepareStatement(sql.toString());


            pstmt.setString(1, "1");
            pstmt.setInt(2, cliente.getCdEmp());
            pstmt.setInt(3, cliente.getCdCli());
            pstmt.execute();

        } catch (SQLException ex) {
            String acao = "Update Fidelidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Joins the client-to-phone link table to RC_TELEFONE and hands the rows to getObjectTelefone.
     * The result is an empty list when the client has no phones.
     */
    private List<ClienteTelefone> getTelefones(int cdCliente) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT B.CD_TELEFONE, B.DDDTEL, B.DS_TELEFONE, A.TIPO_TELEFONE ");
            sql.append("   FROM RC_CLIENTE_TELEFONE A INNER JOIN ");
            sql.append("        RC_TELEFONE B ON ");
            sql.append("          A.CD_TELEFONE = B.CD_TELEFONE ");
            sql.append("  WHERE A.CD_CLI = ?");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCliente);
            resultSet = pstmt.executeQuery();

            List<ClienteTelefone> tcs = getObjectTelefone(resultSet);

            return tcs;

        } catch (SQLException ex) {
            String acao = "consultar telefone";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Inserts a new client and returns the code it got. Order matters: code allocation, default
     * tax registrations, the RC_CLI insert, the loyalty card, and then, on SQL Server only, phones
     * and addresses. The code is stored back into cliente before the insert runs.
     */
    public int cadastraCliente(Cliente cliente) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // Both helpers share this connection, so their writes go into the same session as the
            // RC_CLI insert.
            CadastraClienteTelefone cct = new CadastraClienteTelefone(this.conexao);
            CadastraClienteLogradouro ccl = new CadastraClienteLogradouro(this.conexao);
            Logradouro logradouro = new Logradouro();
            ClienteObservacao observacao = new ClienteObservacao();
            int codigoCliente = cliente.getCdCli();


            // On Microsoft SQL Server the client code always comes from getProximoRegistro; on
            // other databases it is the next free code of the client's company. Any code already
            // set on the client is ignored.
            if (this.conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {
                codigoCliente = getProximoRegistro();
            } else {
                // Next free code within the client's company. For example, if the highest CD_CLI
                // of company 1 is 57, the new code is 58; with no rows COALESCE turns NULL into 0
                // and the code is 1.
                sql = new StringBuffer(" SELECT COALESCE(MAX(CD_CLI), 0) + 1 FROM RC_CLI WHERE CD_EMP = ? ");
                pstmt = this.conexao.prepareStatement(sql.toString());
                pstmt.setInt(1, cliente.getCdEmp());
                resultSet = pstmt.executeQuery();
                // An aggregate without GROUP BY always returns exactly one row, so next() is
                // called without checking its result.
                resultSet.next();
                codigoCliente = resultSet.getInt(1);
                // Closed here because pstmt and resultSet are reassigned for the insert below. The
                // finally block would otherwise only see the insert statement.
                super.fecharCursores(resultSet, pstmt);
            }
            // INSC_EST becomes "ISENTO" when it is null, or when it is empty and tipoPessoa is 0.
            // An empty value with any other tipoPessoa is stored empty.
            if (cliente.getInscEstadual() == null || (cliente.getInscEstadual().isEmpty() && cliente.getTipoPessoa() == 0)) {
                cliente.setInscEstadual("ISENTO");
            }

            // INSC_MUNI becomes "ISENTO" whenever it is null or empty, whatever the person type.
            if (cliente.getInscMunicipal() == null || cliente.getInscMunicipal().isEmpty() ) {
                cliente.setInscMunicipal("ISENTO");
            }

            // Only the first address in iteration order fills the address columns of RC_CLI.
            // Without any address, a new default Logradouro supplies them.
            if (!cliente.getLogradouros().isEmpty()) {
                logradouro = cliente.getLogradouros().iterator().next();
            }
            // A missing observation falls back to a new ClienteObservacao, so OBS gets that
            // object's default text.
            if (cliente.getObservacao() != null) {
                observacao = cliente.getObservacao();
            }


            // Thirty-six columns and thirty-six placeholders. Adding a column means adding a "?"
            // and renumbering every setter after it.
            sql = new StringBuffer();
            sql.append(" INSERT INTO RC_CLI ");
            sql.append(" (CD_EMP,CD_FILIAL,CD_CLI,CGC_CPF,RZ_CLI,NM_FANT,SEXO_CLI,DATA_NASC,END_CLI,BAIRRO ");
            sql.append(" ,PONTO_REF,EMAIL,CD_CID,CEP,TEL,DDD_TEL,DT_CAD,PESSOA, CD_USU ");
            sql.append(" , COMPLEMENTO_RESIDENCIAL, NUMERO, CD_TP_CLI, OBS, INSC_EST, CD_CID_LOGRA, INSC_MUNI, RG, RG_ORG_EXP, FLAG_CLIENTE_CREDIARIO, CD_REGI ");
            sql.append(" ,NM_PAI, NM_MAE, FLAG_CLI_FIDEL, ESP_CLI,DD1, TELEFONE1 )");
            sql.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ");
            sql.append(" ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cliente.getCdEmp());
            pstmt.setInt(2, cliente.getCdFilial());
            pstmt.setInt(3, codigoCliente);
            pstmt.setString(4, cliente.getCgcCpf());
            // Free-text fields (names, street, district, reference point, complement, observation)
            // pass through RemoveAcento.trataLocamoto. CPF/CNPJ, e-mail, RG and tax registrations
            // are stored as given.
            pstmt.setString(5, RemoveAcento.trataLocamoto(cliente.getRzCli()));
            pstmt.setString(6, RemoveAcento.trataLocamoto(cliente.getNmFant()));
            pstmt.setInt(7, cliente.getSexoCli());
            pstmt.setDate(8, super.toSqlDate(cliente.getDtNasc()));
            // END_CLI takes the address's getDsCidLogra value.
            pstmt.setString(9, RemoveAcento.trataLocamoto(logradouro.getDsCidLogra()));
            pstmt.setString(10, RemoveAcento.trataLocamoto(logradouro.getBairro()));
            pstmt.setString(11, RemoveAcento.trataLocamoto(logradouro.getPontoReferencia()));
            pstmt.setString(12, cliente.getEmail());
            pstmt.setInt(13, logradouro.getCdCid());
            pstmt.setString(14, logradouro.getCep());
            // TEL and DDD_TEL take telefone1 and ddd1, while DD1 and TELEFONE1 at positions 35 and
            // 36 take ddd2 and telefone2.
            pstmt.setString(15, cliente.getTelefone1());
            pstmt.setString(16, cliente.getDdd1());
            // The registration date comes from the application server's clock. alteraCliente takes
            // its change date from getDateDB instead.
            pstmt.setDate(17, super.toSqlDate(new Date()));
            pstmt.setInt(18, cliente.getTipoPessoa());
            pstmt.setInt(19, cliente.getCdUsu());
            pstmt.setString(20, RemoveAcento.trataLocamoto(logradouro.getComplemento()));
            // NUMERO is a text column, so the address number is converted with String.valueOf.
            pstmt.setString(21, String.valueOf(logradouro.getNumero()));
            pstmt.setInt(22, cliente.getCdTpCli());
            pstmt.setString(23, RemoveAcento.trataLocamoto(observacao.getObservacao()));
            pstmt.setString(24, cliente.getInscEstadual());
            // A city-street code of zero or below is stored as NULL rather than as 0.
            if (logradouro.getCdCidLogra() > 0) {
                pstmt.setInt(25, logradouro.getCdCidLogra());
            } else {
                pstmt.setNull(25, Types.INTEGER);
            }
            pstmt.setString(26, cliente.getInscMunicipal());
            pstmt.setString(27, cliente.getRg());
            pstmt.setString(28, cliente.getOrgaoExpedidorRg());
            // Every new client is written with FLAG_CLIENTE_CREDIARIO 1. findClienteBy attaches a
            // ClienteCrediario only when that flag is 0.
            pstmt.setInt(29, 1);
            pstmt.setNull(30, Types.INTEGER);
            pstmt.setString(31, cliente.getNmPai());
            pstmt.setString(32, cliente.getNmMae());
            pstmt.setInt(33, cliente.isFidelizado() ? 1 : 0);
            pstmt.setInt(34, cliente.getEspCli());
            pstmt.setString(35, cliente.getDdd2());
            pstmt.setString(36, cliente.getTelefone2());
            // Set before execute so that the card ownership check and the phone loop below read
            // the new code from cliente.
            cliente.setCdCli(codigoCliente);
            pstmt.execute();

            // A card is handled only for a loyal client whose card number is non-null and not
            // blank after trimming. A number of only spaces is skipped.
            if (cliente.isFidelizado()
                    && null != cliente.getCartao()
                    && null != cliente.getCartao().getNrCartao()
                    && !cliente.getCartao().getNrCartao().trim().isEmpty()) {

                String nrCartao = cliente.getCartao().getNrCartao().trim();
                CadastraClienteOrcamento cco = new CadastraClienteOrcamento(this.conexao);
                // An unknown card is registered for the new client. A known card is accepted only
                // if isCartaoFidelidadeCliente links it to this client. When the NegocioException
                // is thrown, the RC_CLI row has already been inserted on this connection.
                if (!cco.existeCartaoFidelidade(nrCartao)) { //caso não exista cartão
                    cco.addCartaoFideliConvenio(1, codigoCliente, nrCartao, 1);
                } else if (!cco.isCartaoFidelidadeCliente(cliente.getCdCli(), nrCartao)) {
                    throw new NegocioException(" cadastrar cliente", "Cartão já vinculado a outro cliente!");
                }
            }


            // Phones and addresses are written only when the database reports itself as Microsoft
            // SQL Server. On other databases these lists are not saved by this method.
            if (this.conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {
                if (!cliente.getTelefones().isEmpty()) {
                    List<ClienteTelefone> telefoneClientes = cliente.getTelefones();
                    // Every phone gets the new client code and is validated before any is written.
                    // The first phone with an empty DDD, or with a DDD but no number, aborts with
                    // a NegocioException. An empty phone list skips both the check and the write.
                    for (ClienteTelefone telefoneCliente : telefoneClientes) {
                        telefoneCliente.setCdCli(cliente.getCdCli());
                        if ((telefoneCliente.getDdd() != null) && (!telefoneCliente.getDdd().equals(""))) {
                            if ((telefoneCliente.getTelefone() == null) || (telefoneCliente.getTelefone().equals(""))) {

                                throw new NegocioException(" cadastrar cliente", "Telefone não informado na lista de telefones!");
                            }

                        } else {
                            throw new NegocioException("cadastrar cliente", "DDD não informado na lista de telefones!");


                        }
                    }
                    cct.uptClienteTelefone(cliente.getTelefones());
                }
                // Addresses receive the client code and are saved even when the list is empty;
                // what an empty list does is left to uptClienteLogradouro.
                for (Logradouro l : cliente.getLogradouros()) {
                    l.setCdCli(codigoCliente);

                }
                ccl.uptClienteLogradouro(cliente.getLogradouros());
            }


            return codigoCliente;

        } catch (SQLException ex) {
            String acao = "cadastrar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new AplicacaoException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Updates the RC_CLI row identified by cliente's company and client code, applying the same
     * defaults, card handling and SQL Server-only phone and address saving as cadastraCliente. It
     * returns the client code unchanged.
     */
    public int alteraCliente(Cliente cliente) throws RepositorioException, Exception {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            CadastraClienteTelefone cct = new CadastraClienteTelefone(this.conexao);
            CadastraClienteLogradouro ccl = new CadastraClienteLogradouro(this.conexao);
            Logradouro logradouro = new Logradouro();
            ClienteObservacao observacao = new ClienteObservacao();

            // Same rule as on insert: null, or empty with tipoPessoa 0, becomes "ISENTO".
            if (cliente.getInscEstadual() == null || (cliente.getInscEstadual().isEmpty() && cliente.getTipoPessoa() == 0)) {
                cliente.setInscEstadual("ISENTO");
            }

            if (cliente.getInscMunicipal() == null || cliente.getInscMunicipal().isEmpty() ) {
                cliente.setInscMunicipal("ISENTO");
            }

            // Only the first address in iteration order is copied into the RC_CLI columns.
            if (!cliente.getLogradouros().isEmpty()) {
                logradouro = cliente.getLogradouros().iterator().next();
            }
            if (cliente.getObservacao() != null) {
                observacao = cliente.getObservacao();
            }

            sql = new StringBuffer();
            sql.append("UPDATE RC_CLI ");
            sql.append(" SET CGC_CPF = ?, ");
            sql.append(" RZ_CLI = ?, ");
            sql.append(" NM_FANT = ?, ");
            sql.append(" SEXO_CLI = ?, ");
            sql.append(" DATA_NASC = ?, ");
            sql.append(" END_CLI = ?, ");
            sql.append(" BAIRRO = ?, ");
            sql.append(" PONTO_REF = ?, ");
            sql.append(" EMAIL = ?, ");
            sql.append(" CD_CID = ?, ");
            sql.append(" CEP = ?, ");
            sql.append(" TEL = ?, ");
            sql.append(" DDD_TEL = ?, ");
            sql.append(" CD_USU_ALT = ?, ");
            sql.append(" DT_ULT_ALT = ?, ");
            sql.append(" COMPLEMENTO_RESIDENCIAL = ?, ");
            sql.append(" NUMERO = ?, ");
            sql.append(" cd_tp_cli = ?, ");
            sql.append(" obs = ?, ");
            sql.append(" INSC_EST = ?, ");
            sql.append(" INSC_MUNI = ?, ");
            sql.append(" CD_CID_LOGRA = ?, ");
            sql.append(" RG = ?, ");
            sql.append(" RG_ORG_EXP = ?, ");
            sql.append(" CD_REGI = ?,  ");
            sql.append(" FLAG_CLI_FIDEL = ?,  ");
            sql.append(" ESP_CLI = ?,  ");
            sql.append(" DD1 = ?,  ");
            sql.append(" TELEFONE1 = ?  ");
            sql.append(" WHERE ");
            sql.append(" CD_EMP = ?");
            sql.append(" AND CD_CLI = ?");
            // Twenty-nine SET values followed by the two WHERE keys, 31 parameters in all. The key
            // values are bound last, at positions 30 and 31.
            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setString(1, cliente.getCgcCpf());
            pstmt.setString(2, RemoveAcento.trataLocamoto(cliente.getRzCli()));
            pstmt.setString(3, RemoveAcento.trataLocamoto(cliente.getNmFant()));
            pstmt.setInt(4, cliente.getSexoCli());
            pstmt.setDate(5, super.toSqlDate(cliente.getDtNasc()));
            pstmt.setString(6, RemoveAcento.trataLocamoto(logradouro.getDsCidLogra()));
            pstmt.setString(7, RemoveAcento.trataLocamoto(logradouro.getBairro()));
            pstmt.setString(8, RemoveAcento.trataLocamoto(logradouro.getPontoReferencia()));
            pstmt.setString(9, cliente.getEmail());
            pstmt.setInt(10, logradouro.getCdCid());
            pstmt.setString(11, logradouro.getCep());
            pstmt.setString(12, cliente.getTelefone1());
            pstmt.setString(13, cliente.getDdd1());
            pstmt.setInt(14, cliente.getCdUsu());
            // The change date comes from getDateDB, while CD_USU_ALT records the user held in
            // cliente.getCdUsu().
            pstmt.setDate(15, super.toSqlDate(getDateDB()));
            pstmt.setString(16, RemoveAcento.trataLocamoto(logradouro.getComplemento()));
            pstmt.setString(17, String.valueOf(logradouro.getNumero()));
            pstmt.setInt(18, cliente.getCdTpCli());
            pstmt.setString(19, RemoveAcento.trataLocamoto(observacao.getObservacao()));
            pstmt.setString(20, cliente.getInscEstadual());
            pstmt.setString(21, cliente.getInscMunicipal());
            if (logradouro.getCdCidLogra() > 0) {
                pstmt.setInt(22, logradouro.getCdCidLogra());
            } else {
                pstmt.setNull(22, Types.INTEGER);
            }
            pstmt.setString(23, cliente.getRg());
            pstmt.setString(24, cliente.getOrgaoExpedidorRg());
            // CD_REGI is always cleared to NULL on update, as on insert.
            pstmt.setNull(25, Types.INTEGER);
            pstmt.setInt(26, cliente.isFidelizado() ? 1 : 0);
            pstmt.setInt(27, cliente.getEspCli());
            // As in the insert, DD1 and TELEFONE1 receive the second DDD and phone.
            pstmt.setString(28, cliente.getDdd2());
            pstmt.setString(29, cliente.getTelefone2());
            pstmt.setInt(30, cliente.getCdEmp());
            pstmt.setInt(31, cliente.getCdCli());
            // A client code that matches no row updates nothing and raises no error. The card and
            // phone steps still run.
            pstmt.execute();

            // Card rules match cadastraCliente. An existing card linked to another client throws
            // after the RC_CLI update has already been executed.
            if (cliente.isFidelizado()
                    && null != cliente.getCartao()
                    && null != cliente.getCartao().getNrCartao()
                    && !cliente.getCartao().getNrCartao().trim().isEmpty()) {

                String nrCartao = cliente.getCartao().getNrCartao().trim();
                CadastraClienteOrcamento cco = new CadastraClienteOrcamento(this.conexao);
                if (!cco.existeCartaoFidelidade(nrCartao)) { //caso não exista cartão
                    cco.addCartaoFideliConvenio(1, cliente.getCdCli(), nrCartao, 1);
                } else if (!(cco.isCartaoFidelidadeCliente(cliente.getCdCli(), nrCartao))) {
                    throw new NegocioException(" alterar cliente", "Cartão já vinculado a outro cliente!");
                }
            }


            if (this.conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {
                if (!cliente.getTelefones().isEmpty()) {
                    List<ClienteTelefone> telefoneClientes = cliente.getTelefones();
                    // Unlike cadastraCliente, the phones and addresses are not given the client
                    // code here, so they are saved with whatever code they already carry.
                    for (ClienteTelefone telefoneCliente : telefoneClientes) {
                        if ((telefoneCliente.getDdd() != null) && (!telefoneCliente.getDdd().equals(""))) {
                            if ((telefoneCliente.getTelefone() == null) || (telefoneCliente.getTelefone().equals(""))) {

                                throw new NegocioException("cadastrar cliente", "Telefone não informado na lista de telefones!");
                            }

                        } else {
                            throw new NegocioException("cadastrar cliente", "DDD não informado na lista de telefones!");


                        }
                    }
                    cct.uptClienteTelefone(cliente.getTelefones());
                }
                // Addresses are saved on every SQL Server call, even when the list is empty.
                ccl.uptClienteLogradouro(cliente.getLogradouros());
            }

            return cliente.getCdCli();

        } catch (SQLException ex) {
            String acao = "alterar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : "";
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Maps at most one row into a new Cliente, reading only company, branch, code, CPF/CNPJ,
     * company name, trade name, e-mail and RG. The other selected columns are left out of the
     * object.
     */
    public Cliente setObjetoCliente(ResultSet rs) throws SQLException {
        Cliente cliente = new Cliente();

        // With no row the Cliente keeps its defaults, which is how clienteById reports "not
        // found". Any further rows stay unread.
        if (rs.next()) {
            cliente.setCdEmp(rs.getInt("CD_EMP"));
            cliente.setCdFilial(rs.getInt("CD_FILIAL"));
            cliente.setCdCli(rs.getInt("CD_CLI"));
            cliente.setCgcCpf(rs.getString("CGC_CPF"));
            cliente.setRzCli(rs.getString("RZ_CLI"));
            cliente.setNmFant(rs.getString("NM_FANT"));
            cliente.setEmail(rs.getString("EMAIL"));

            cliente.setRg(rs.getString("RG"));


        }

        return cliente;
    }

    /**
     * Runs the stored procedure P_GET_NEXT_KEY_TABLE for 'RC_CLI' and returns its CHAVE2 value
     * plus one. For example, a CHAVE2 of 41 gives 42. If the procedure returns no row, the result
     * is 1. SQL errors propagate unwrapped.
     */
    public int getProximoRegistro() throws AplicacaoException, SQLException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int proximoCodigo = 0;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("EXECUTE P_GET_NEXT_KEY_TABLE 'RC_CLI', 1");
            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            if (resultSet.next()) {
                proximoCodigo = resultSet.getInt("CHAVE2");

            }

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        return ++proximoCodigo;
    }

    /**
     * Overwrites QTDE_PONTOS with the given value rather than adding to it. The update is fixed to
     * company 1.
     */
    public void atualizaPontoCliente(int pontos, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" update rc_cli set qtde_pontos = ? where cd_emp = 1 and cd_cli = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, pontos);
            pstmt.setInt(2, cdCli);
            pstmt.execute();

        } catch (SQLException ex) {
            String acao = "atualizar pontos do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Finds a client by exact CGC_CPF across all companies and reloads it fully through
     * clienteById. It returns null when no row matches. When several rows match, only the first
     * one the database returns is used.
     */
    public Cliente getClienteByCpf(String cpf) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select cd_cli, cd_emp, esp_cli from rc_cli");
            sql.append(" where cgc_cpf = ?");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cpf);
            resultSet = pstmt.executeQuery();

            if (!resultSet.next()) {
                return null;
            }

            // A client with ESP_CLI 1 is refused. The catch below catches this AplicacaoException
            // too and rethrows it wrapped in a PersistenciaException.
            if(resultSet.getInt("esp_cli") == 1){
                String acao = "consultar CNPJ/CPF";
                String causa = "Cliente responsável por convênio!\n Manutenção permitida somente pelo módulo financeiro ou estoque";
                String detalhes = "";
                AplicacaoException ex = new AplicacaoException(acao, causa, detalhes);

                throw ex;
            }

            // clienteById applies its own ESP_CLI and STS_CLI filter. A client found here can
            // therefore come back as a blank Cliente.
            return clienteById(resultSet.getInt("cd_cli"), resultSet.getInt("cd_emp"));

        } catch (Exception ex) {
            String acao = "consultar CPF";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * True when any RC_CLI row, of any company, status or ESP_CLI value, has exactly this CGC_CPF
     * string.
     */
    public boolean isCnpjCpfCadastrado(String cpf) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select NM_FANT from rc_cli where cgc_cpf = ?");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cpf);
            resultSet = pstmt.executeQuery();
            return resultSet.next();

        } catch (SQLException ex) {
            String acao = "consultar CPF";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds one ClienteTelefone per row, in the order the database returns them. There is no
     * ORDER BY.
     */
    private List<ClienteTelefone> getObjectTelefone(ResultSet resultSet) throws SQLException {
        List<ClienteTelefone> tcs = new ArrayList<>();
        while (resultSet.next()) {

            ClienteTelefone tc = new ClienteTelefone();

            tc.setCdTelefone(resultSet.getInt("CD_TELEFONE"));
            tc.setDdd(resultSet.getString("DDDTEL"));
            tc.setTelefone(resultSet.getString("DS_TELEFONE"));
            tc.setTipo(resultSet.getInt("TIPO_TELEFONE"));

            tcs.add(tc);
        }
        return tcs;
    }

    /**
     * Searches clients two ways. With pesqConv set, it matches v against agreement card numbers.
     * Otherwise the text is classified by getTipoConsulta and turned into one filter on company
     * 1's active clients. The result holds lightweight Cliente objects for a list, never null,
     * possibly empty.
     */
    public Collection<Cliente> findClienteBy(String v, boolean pesqConv) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        Collection<Cliente> clientes = new ArrayList<>();

        try {

            // Each agreement card row becomes a Cliente carrying only its code and one
            // ClienteConvenio. No RC_CLI columns are read and no status filter is applied.
            if (pesqConv) {
                sql = new StringBuffer();
                sql.append("SELECT ");
                sql.append("RCFC.CD_CLI, RCFC.CD_CONV, RCFC.NR_CARTAO FROM RC_CLI_FIDELI_CARTAO_CONV AS RCFC ");
                sql.append("WHERE NR_CARTAO = ? ");

                pstmt = this.conexao.prepareStatement(sql.toString());
                pstmt.setString(1, v);
                resultSet = pstmt.executeQuery();

                while (resultSet.next()) {
                    Cliente c = new Cliente();
                    ClienteConvenio cliConv = new ClienteConvenio();
                    c.setCdCli(resultSet.getInt("CD_CLI"));
                    cliConv.setCdCli(c.getCdCli());
                    cliConv.setNumCartao(resultSet.getString("NR_CARTAO"));
                    cliConv.setCdConv(resultSet.getInt("CD_CONV"));
                    c.addConvenio(cliConv);
                    clientes.add(c);
                }

            } else {

                ETipoConsulta t = getTipoConsulta(v);

                sql = new StringBuffer();
                sql.append("SELECT ");
                sql.append("RC_CLI.CD_CLI, ");
                sql.append("RC_CLI.CGC_CPF, ");
                sql.append("RC_CLI.RZ_CLI, ");
                sql.append("RC_CLI.NM_FANT, ");
                sql.append("RC_CLI.DDD_TEL, ");
                sql.append("RC_CLI.TEL, ");
                sql.append("RC_CLI.FLAG_CLI_FIDEL, ");
                sql.append("RC_CLI.FLAG_CLIENTE_CREDIARIO, ");
                sql.append("COALESCE(RCFC.NR_CARTAO, '') NR_CARTAO, ");
                sql.append("COALESCE(GLB_CID.DS_CID, '') DS_CID, ");
                sql.append("COALESCE(CONVENIO.CD_CLI, 0) CONVENIADO, ");
                sql.append("RC_CLI.INSC_EST, RC_CLI.INSC_MUNI  ");
                sql.append("FROM RC_CLI ");
                sql.append("LEFT JOIN GLB_CID ON RC_CLI.CD_CID = GLB_CID.CD_CID ");
                sql.append("LEFT JOIN ( ");
                // row_number keeps only the lowest card number of each client, so a client with
                // several loyalty cards still appears once.
                sql.append("    SELECT CD_EMP, CD_CLI, NR_CARTAO, row_number() over ( ");
                sql.append("        PARTITION BY CD_CLI ORDER BY NR_CARTAO ");
                sql.append("    ) AS row_num ");
                sql.append("    FROM RC_CLI_FIDELI_CARTAO ");
                sql.append(") RCFC ON RCFC.row_num = 1 AND RCFC.CD_EMP = RC_CLI.CD_EMP AND RCFC.CD_CLI = RC_CLI.CD_CLI  ");
                sql.append("LEFT JOIN ( ");
                // GROUP BY reduces the enabled, active agreements to one row per client. This
                // stops a client with several agreements from repeating, and CONVENIADO is that
                // client's code or 0.
                sql.append("  SELECT CLI_CONV.CD_EMP, CLI_CONV.CD_CLI ");
                sql.append("    FROM RC_CLI_CONV_RC_CLI CLI_CONV ");
                sql.append("         INNER JOIN RC_CLI_CONV CONV  ON CONV.CD_EMP = CLI_CONV.CD_EMP AND CONV.CD_CONV = CLI_CONV.CD_CONV AND CONV.CONV_HABILITADO = 0 ");
                sql.append("   WHERE CLI_CONV.STS_ATIVO = 0 GROUP BY CLI_CONV.CD_EMP, CLI_CONV.CD_CLI ) CONVENIO ON ");
                sql.append("     CONVENIO.CD_EMP = RC_CLI.CD_EMP AND CONVENIO.CD_CLI = RC_CLI.CD_CLI ");
                sql.append("WHERE RC_CLI.CD_EMP = 1 AND RC_CLI.ESP_CLI IN (0,2,6) AND RC_CLI.STS_CLI <> 1 ");

                // The statement text and the bindings further down must follow the same branch.
                // TELEFONE and NOME add two placeholders, the others one.
                switch (t) {
                    case CODIGO:
                        sql.append("AND RC_CLI.CD_CLI = ? ");
                        break;
                    case CARTAO_FIDELIDADE:
                        sql.append("AND RCFC.NR_CARTAO = ? ");
                        break;
                    case CPF:
                        sql.append("AND RC_CLI.CGC_CPF = ? ");
                        break;
                    case TELEFONE:
                        sql.append("AND (LTRIM(RTRIM(REPLACE(TEL, '-', '')))LIKE ? OR LTRIM(RTRIM(REPLACE(TELEFONE1, '-', ''))) LIKE ? ) ");
                        break;
                    default:
                        sql.append("AND (RC_CLI.RZ_CLI LIKE ? OR RC_CLI.NM_FANT LIKE ? )");
                        break;
                }

                pstmt = this.conexao.prepareStatement(sql.toString());

                switch (t) {
                    case CODIGO:
                        // Binding parses the digits-only string, the same one used to classify
                        // it.
                        pstmt.setInt(1, Integer.parseInt(v.replaceAll("\\D", "")));
                        break;
                    // Card and CPF searches bind v exactly as typed, punctuation included, against
                    // the stored column.
                    case CARTAO_FIDELIDADE:
                    case CPF:
                        pstmt.setString(1, v);
                        break;
                    case TELEFONE:
                        // substring(1) drops the leading "@". For example, "@99990000" becomes
                        // "%99990000", which matches a TEL or TELEFONE1 ending in those digits
                        // once dashes are removed from the column.
                        pstmt.setString(1, '%' + v.substring(1));
                        pstmt.setString(2, '%' + v.substring(1));
                        break;
                    default:
                        // Name search is a prefix match on company name or trade name. For
                        // example, "Mar" becomes "Mar%".
                        pstmt.setString(1, v + '%');
                        pstmt.setString(2, v + '%');
                        break;
                }


                resultSet = pstmt.executeQuery();

                while (resultSet.next()) {
                    Cliente c = new Cliente();
                    c.setCdCli(resultSet.getInt("CD_CLI"));
                    c.setCgcCpf(resultSet.getString("CGC_CPF"));
                    c.setRzCli(resultSet.getString("RZ_CLI"));
                    c.setNmFant(resultSet.getString("NM_FANT"));
                    // Only the main DDD_TEL and TEL pair is attached as the client's phone.
                    c.addTelefone(new ClienteTelefone(resultSet.getString("DDD_TEL"), resultSet.getString("TEL")));

                    if (resultSet.getInt("FLAG_CLI_FIDEL") == 1) {
                        c.setFidelidade(new ClienteFidelidade());
                    }

                    // A ClienteCrediario is attached only when the flag is 0. Rows inserted by
                    // cadastraCliente carry 1.
                    if (resultSet.getInt("FLAG_CLIENTE_CREDIARIO") == 0) {
                        c.setCrediario(new ClienteCrediario());
                    }

                    // NR_CARTAO is COALESCEd to an empty string, so every listed client has a card
                    // object, possibly with an empty number.
                    c.setCartao(new ClienteCartao(resultSet.getString("NR_CARTAO")));
                    // A blank Logradouro is added only to carry the city name. COALESCE makes that
                    // name an empty string when the city is unknown.
                    c.addLogradouro(new Logradouro());
                    c.getLogradouros().iterator().next().setDsCid(resultSet.getString("DS_CID"));

                    // An empty ClienteConvenio serves only as a marker that the client has at
                    // least one enabled, active agreement.
                    if (resultSet.getInt("CONVENIADO") > 0) {
                        c.addConvenio(new ClienteConvenio());
                    }

                    c.setInscEstadual(resultSet.getString("INSC_EST"));
                    c.setInscMunicipal(resultSet.getString("INSC_MUNI"));

                    clientes.add(c);
                }
            }
        } catch (SQLException ex) {
            String acao = "consultar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

        return clientes;
    }

    /**
     * Picks the kind of search from the text. A leading "@" means TELEFONE. Otherwise the
     * non-digits are stripped, and the digits are tried in turn as CPF/CNPJ, then int, then long.
     * Anything left over is NOME.
     */
    private ETipoConsulta getTipoConsulta(String v) {
        if(v.indexOf('@') == 0)
            return ETipoConsulta.TELEFONE;

        // Text with no digits, such as "Maria", reduces to an empty string, fails both number
        // parses and becomes NOME.
        String c = v.replaceAll("\\D", "");
        // Only 11 or 14 digits that pass CNP.isValid count as CPF/CNPJ. Eleven digits that fail
        // validation go on to the number checks.
        if ((c.length() == 11 || c.length() == 14) && CNP.isValid(c)) {
            return ETipoConsulta.CPF;
        } else {
            try {
                Integer.parseInt(c);
                // An int holds at most 10 digits, so this branch sees more than 10 only with
                // leading zeros. For example, "00012345678", if it is not a valid CPF, becomes
                // CARTAO_FIDELIDADE.
                if (c.length() > 10) {
                    return ETipoConsulta.CARTAO_FIDELIDADE;
                } else {
                    return ETipoConsulta.CODIGO;
                }
            } catch (NumberFormatException ignored) {
                try {
                    // Numbers too large for an int but within a long, such as a 13-digit card
                    // number, become CARTAO_FIDELIDADE. Beyond 19 digits the long parse fails too,
                    // and the result is NOME.
                    Long.parseLong(c);
                    return ETipoConsulta.CARTAO_FIDELIDADE;
                } catch (NumberFormatException e) {
                    return ETipoConsulta.NOME;
                }
            }
        }
    }

    /**
     * Lists every price classification ordered by code, for filling a selection list. The list is
     * empty when the table has no rows.
     */
    public List<ClassificacaoCliente> getComboClassifCliente() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        List<ClassificacaoCliente> classifClientes = new ArrayList<>();
        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("EPPDCC.CD_PRECO_CLAS_CLIENTE, EPPDCC.DS_PRECO_CLAS_CLIENTE ");
            sql.append("FROM EST_PROD_PRECO_DESC_CLAS_CLIENTE AS EPPDCC ");
            sql.append("ORDER BY EPPDCC.CD_PRECO_CLAS_CLIENTE ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            while (resultSet.next()) {
                ClassificacaoCliente clasCli = new ClassificacaoCliente();
                clasCli.setCodClassificacaoCliente(resultSet.getInt("CD_PRECO_CLAS_CLIENTE"));
                clasCli.setDesClassificacaoCliente(resultSet.getString("DS_PRECO_CLAS_CLIENTE"));
                classifClientes.add(clasCli);
            }

            return classifClientes;

        } catch (SQLException ex) {
            String acao = "consultar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the code of an active client (STS_CLI 0) linked to agreement cdConv, or 0 when there
     * is none.
     */
    public int pesqCodCliApiConv(int cdConv) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int cdCli = 0;

        try {
            sql = new StringBuffer();
            sql.append("SELECT RC.CD_CLI ");
            sql.append("FROM RC_CLI_CONV_RC_CLI AS RCCRC ");
            sql.append("INNER JOIN RC_CLI AS RC ");
            sql.append("ON RCCRC.CD_CLI = RC.CD_CLI ");
            // LIMIT 1 with no ORDER BY returns an arbitrary one of the matching clients.
            sql.append("WHERE RCCRC.CD_CONV = ? AND RC.STS_CLI = 0 LIMIT 1 ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdConv);
            resultSet = pstmt.executeQuery();

            // The loop keeps the last row read, which under LIMIT 1 is the only one.
            while (resultSet.next()) {
                cdCli = resultSet.getInt("CD_CLI");
            }

            return cdCli;

        } catch (SQLException ex) {
            String acao = "consultar código cliente conveniado";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Lists active clients whose ROT_CONV_EXT equals tpPBM, together with their own agreement's
     * code and description.
     */
    public List<ClienteConvenioPbm> getClienteConvenioPBM(int tpPBM) throws AplicacaoException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        StringBuffer sql = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT ");
            sql.append(" 	 rc.CD_CLI, ");
            sql.append(" 	 rc.RZ_CLI, ");
            sql.append(" 	 RC_CLI_CONV.CD_CONV, ");
            sql.append(" 	 RC_CLI_CONV.DS_CONV ");
            sql.append(" FROM ");
            sql.append(" 	 RC_CLI rc ");
            // This is a left join, so a client without a matching agreement is still listed. Its
            // CD_CONV is read as 0 by getInt and its DS_CONV as null.
            sql.append(" LEFT JOIN RC_CLI_CONV ON ");
            sql.append(" 	 rc.CD_CONV = RC_CLI_CONV.CD_CONV ");
            sql.append(" 	 AND rc.CD_EMP = RC_CLI_CONV.CD_EMP ");
            sql.append(" WHERE ");
            sql.append(" 	 rc.sts_cli = 0 ");
            sql.append(" 	 AND rc.rot_conv_ext = ?");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, tpPBM);
            resultSet = pstmt.executeQuery();

            return setObjeto(resultSet);

        } catch (SQLException ex) {
            String acao = "consultar código cliente conveniado";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Turns each row into a ClienteConvenioPbm, in database order, and returns an empty list when
     * there are no rows.
     */
    private List<ClienteConvenioPbm> setObjeto(ResultSet rs) throws SQLException {

        List<ClienteConvenioPbm> cps = new ArrayList<>();

        while (rs.next()) {

            ClienteConvenioPbm pagamento = new ClienteConvenioPbm();

            pagamento.setCdCli(rs.getInt("CD_CLI"));
            pagamento.setRzCli(rs.getString("RZ_CLI"));
            pagamento.setCdConv(rs.getInt("CD_CONV"));
            pagamento.setDsConv(rs.getString("DS_CONV"));

            cps.add(pagamento);
        }

        return cps;
    }
}
