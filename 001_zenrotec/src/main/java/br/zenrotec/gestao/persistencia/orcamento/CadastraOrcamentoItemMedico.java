/*
 * Builds and stores the prescription rows tied to a budget's items, and also writes single
 * prescription records. valOrcItemMedico and valMultipleOrcItemMedico walk the budget's items and
 * turn each prescribed item into an OrcamentoItemMedico. The first handles one prescription per
 * product and the second handles several controlled prescriptions per product; each hands its list
 * to a private batch insert into est_orc_glb_medico. inserirReceitaItem and inserirDocumentoItem
 * each add one row to est_orc_receitas and return the code that nextCdCtr computed as MAX+1 just
 * before the insert. alterarOrcamentoItensMedico rebuilds a budget's rows by deleting them and
 * regenerating them, and every SQLException is rethrown as AplicacaoException.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItemMedico;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoItensControlados;
import br.zenrotec.orcamento.entidade.Receita;
import br.zenrotec.orcamento.entidade.ReceitasControlados;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields of its own. The connection given to the constructor is stored by ObjetoDAO as
 * conexao, and every statement below runs on it. No method here commits or rolls back.
 */
public class CadastraOrcamentoItemMedico extends ObjetoDAO {

    public CadastraOrcamentoItemMedico(Connection conexao) {
        super(conexao);
    }

    /**
     * Builds one row per item whose product carries a single Receita and inserts them together in
     * one batch. It returns true whether or not anything was inserted, so callers cannot use the
     * result to tell whether rows were written.
     */
    public Boolean valOrcItemMedico(Orcamento orcamento) throws AplicacaoException {
        List<OrcamentoItemMedico> itensMedico = new ArrayList<OrcamentoItemMedico>();
        for (OrcamentoItens item : orcamento.getItens()) {
            // Items whose discount type is 20 produce no row, even when their product has a
            // prescription.
            if(item.getTipoDesconto() == 20){continue;}
            // Products without a Receita are skipped. So a budget with no prescribed items reaches
            // the isEmpty check below with an empty list and writes nothing.
            if (item.getProduto().getReceita() != null) {
                Receita receita = item.getProduto().getReceita();
                OrcamentoItemMedico orcItemMedico = new OrcamentoItemMedico();
                orcItemMedico.setCdEmp(orcamento.getCdEmp());
                orcItemMedico.setCdFilial(orcamento.getCdFilial());
                // The prescription must name a doctor. A Receita whose getMedicoReceita() is null
                // throws NullPointerException here, before any row is written.
                orcItemMedico.setCdMedicoRec(receita.getMedicoReceita().getCdCtr());
                orcItemMedico.setCdProd(item.getProduto().getCdProd());
                orcItemMedico.setCdVend(item.getCdVend());
                orcItemMedico.setNrOrc(orcamento.getCdOrc());
                orcItemMedico.setDtCad(orcamento.getDtEmi());
                orcItemMedico.setQtProd(item.getQt());
                // This is the default prescription date. For a controlled product with a client
                // receipt, it is replaced a few lines below by the client receipt's own date.
                orcItemMedico.setDtReceita(receita.getDataReceita());
                orcItemMedico.setCdItem(item.getCdItem());
                orcItemMedico.setTipoCaptacaoReceita(item.getProduto().getReceita().getTipoCaptacaoReceita());

                // A non-controlled product gets blank buyer and patient fields: empty strings and
                // zeros. These values are what the insert binds for columns 13 to 19.
                if (!item.getProduto().isProdutoControlado()) {
                    orcItemMedico.setNmComprador(""); 
                    orcItemMedico.setIdade(0);
                    orcItemMedico.setNmPaciente("");
                    orcItemMedico.setTpReceita(0);
                    orcItemMedico.setUf("");
                    orcItemMedico.setNrDocCli("");
                    orcItemMedico.setTipoDocCli(0);
                } else {
                    // A controlled product without a client receipt keeps whatever buyer fields
                    // the new OrcamentoItemMedico starts with, because neither branch sets them.
                    if (receita.getClienteReceita() != null) {
                        // The client receipt's date overrides the one set from the Receita above.
                        // For example, a Receita dated on day 1 with a client receipt dated on day
                        // 3 stores day 3.
                        orcItemMedico.setDtReceita(receita.getClienteReceita().getDtReceita()); 
                        orcItemMedico.setNrReceita(receita.getClienteReceita().getNrReceita());
                        orcItemMedico.setNrReceita(receita.getClienteReceita().getNrReceita());
                        // The buyer name column receives the patient name from the client receipt,
                        // so nm_comprador and nm_paciente carry the same value on this path.
                        orcItemMedico.setNmComprador(receita.getClienteReceita().getNmPaciente()); 
                        orcItemMedico.setIdade(receita.getClienteReceita().getIdade());
                        orcItemMedico.setNmPaciente(receita.getClienteReceita().getNmPaciente());
                        orcItemMedico.setTpReceita(receita.getClienteReceita().getCdTpReceita());
                        orcItemMedico.setUf(receita.getClienteReceita().getUfDoc());
                        orcItemMedico.setNrDocCli(receita.getClienteReceita().getNrDocCli());
                        orcItemMedico.setTipoDocCli(receita.getClienteReceita().getCdTpDoc());
                        orcItemMedico.setSexoCli(receita.getClienteReceita().getSexo());
                        orcItemMedico.setCdOrgExp(receita.getClienteReceita().getCdOrgExp());
                    }
                }
                itensMedico.add(orcItemMedico);
            }
        }
        // The insert runs only when at least one row was built, so no statement is prepared for a
        // budget without prescribed items.
        if (!itensMedico.isEmpty()) {
            inserirOrcItemMedico(itensMedico);
        }

        return true;
    }

    /*
    *   Incluir multiplas receitas
     */
    public Boolean valMultipleOrcItemMedico(Orcamento orcamento) throws AplicacaoException {
        // Builds rows for products that carry a list of controlled prescriptions. One budget item
        // can yield several rows: one for each OrcamentoItensControlados entry that points back to
        // that item, across all of the product's prescriptions. Returns true only when at least
        // one row was built and inserted, otherwise false.
        List<OrcamentoItemMedico> itensMedico = new ArrayList<OrcamentoItemMedico>();
        for (OrcamentoItens item : orcamento.getItens()) {
            if(item.getTipoDesconto() == 20){continue;}

            // A product whose controlled-prescription list is null is skipped. An empty list
            // simply yields no rows.
            if (item.getProduto().getReceitasControlados() != null) {
                List<ReceitasControlados> receitas = item.getProduto().getReceitasControlados();
                for (ReceitasControlados receita : receitas) {

                    for (OrcamentoItensControlados oic : receita.getOrcamentoItensControlados()) {
                        // Each prescription may cover several budget items. The equality check
                        // uses OrcamentoItens.equals to keep only the entries that belong to the
                        // item being processed.
                        if (oic.getOi().equals(item)) {
                            
                            OrcamentoItemMedico orcItemMedico = new OrcamentoItemMedico();
                            orcItemMedico.setCdEmp(orcamento.getCdEmp());
                            orcItemMedico.setCdFilial(orcamento.getCdFilial());
                            orcItemMedico.setCdMedicoRec(receita.getMedicoReceita().getCdCtr());
                            orcItemMedico.setCdProd(item.getProduto().getCdProd());
                            orcItemMedico.setCdVend(item.getCdVend());
                            orcItemMedico.setNrOrc(orcamento.getCdOrc());
                            orcItemMedico.setDtCad(orcamento.getDtEmi());
                            // The quantity comes from the controlled entry, not from the budget
                            // item. For example, an item of 5 units split across two prescriptions
                            // of 2 and 3 yields two rows with qt_prod 2 and 3.
                            orcItemMedico.setQtProd(oic.getQtdeReceita());
                            orcItemMedico.setCdItem(item.getCdItem());
                            // These two calls read the client receipt only when one is present,
                            // so a null client receipt reaches the null branch further down.
                            if (receita.getClienteReceitas() != null) {
                                orcItemMedico.setNrReceita(receita.getClienteReceitas().getNrReceita());
                                orcItemMedico.setCheckboxTrocaMedicamento(receita.getClienteReceitas().isCheckboxTrocaMedicamento());
                            }

                            // This assignment happens only for a positive prescription number. A
                            // zero or negative number keeps the value already taken from the
                            // client receipt.
                            if(receita.getClienteReceitas() != null && receita.getClienteReceitas().getNrReceita() > 0) {
                                orcItemMedico.setNrReceita(receita.getClienteReceitas().getNrReceita());
                            }
                            
                            // The item's own controlled-prescription code wins when it is
                            // non-zero. Otherwise the client receipt's code is used, and with
                            // neither the field keeps its initial value. For example, an item code
                            // of 0 and a client receipt code of 12 stores 12.
                            if(item.getCdReceitaControlado() != 0) {
                                orcItemMedico.setCdReceita(item.getCdReceitaControlado());
                            } else if (receita.getClienteReceitas() != null) {
                                orcItemMedico.setCdReceita(receita.getClienteReceitas().getCdReceita());
                            }
                            
                            // The capture type is read from the budget item here, whereas
                            // valOrcItemMedico reads it from the product's Receita.
                            orcItemMedico.setTipoCaptacaoReceita(item.getTipoCaptacaoReceita());

                            
                            // The blank values keep columns non-null in the insert. The city code
                            // stays an empty string, which is written as NULL when the row is
                            // written.
                            if (receita.getClienteReceitas() == null) {
                                orcItemMedico.setNmComprador(""); 
                                orcItemMedico.setEndComprador("");
                                orcItemMedico.setBairroComprador("");
                                orcItemMedico.setCdCidComprador("");
                                orcItemMedico.setNumeroComprador("");
                                orcItemMedico.setTelComprador("");
                                orcItemMedico.setCepComprador("");
                                orcItemMedico.setIdade(0);
                                orcItemMedico.setUnidadeIdade(0);
                                orcItemMedico.setNmPaciente("");
                                orcItemMedico.setTpReceita(0);
                                orcItemMedico.setUf("");
                                orcItemMedico.setNrDocCli("");
                                orcItemMedico.setTipoDocCli(0);
                            } else {
                                
                                // The client receipt supplies all buyer, patient and document
                                // fields. The prescription date is also set only on this branch,
                                // so a row without a client receipt keeps the initial date.
                                orcItemMedico.setNmComprador(receita.getClienteReceitas().getNmComprador());
                                orcItemMedico.setEndComprador(receita.getClienteReceitas().getEndComprador());
                                orcItemMedico.setBairroComprador(receita.getClienteReceitas().getBairroComprador());
                                orcItemMedico.setCdCidComprador(receita.getClienteReceitas().getCdCidComprador());
                                orcItemMedico.setNumeroComprador(receita.getClienteReceitas().getNumeroComprador());
                                orcItemMedico.setTelComprador(receita.getClienteReceitas().getTelComprador());
                                orcItemMedico.setCepComprador(receita.getClienteReceitas().getCepComprador());
                                orcItemMedico.setIdade(receita.getClienteReceitas().getIdade());
                                orcItemMedico.setUnidadeIdade(receita.getClienteReceitas().getUnidadeIdade());
                                orcItemMedico.setNmPaciente(receita.getClienteReceitas().getNmPaciente());
                                orcItemMedico.setTpReceita(receita.getClienteReceitas().getCdTpReceita());
                                orcItemMedico.setUf(receita.getClienteReceitas().getUfDoc());
                                orcItemMedico.setNrDocCli(receita.getClienteReceitas().getNrDocCli());
                                orcItemMedico.setTipoDocCli(receita.getClienteReceitas().getCdTpDoc());
                                orcItemMedico.setSexoCli(receita.getClienteReceitas().getSexo());
                                orcItemMedico.setCdOrgExp(receita.getClienteReceitas().getCdOrgExp());

                                orcItemMedico.setCid(receita.getClienteReceitas().getCid());
                                orcItemMedico.setDtReceita(receita.getClienteReceitas().getDtReceita());
                                orcItemMedico.setCheckboxTrocaMedicamento(receita.getClienteReceitas().isCheckboxTrocaMedicamento());
                            }
                            
                            // The receipt id is set only when a client receipt exists. Otherwise
                            // id_receita is bound from the entity's initial value.
                            if (receita.getClienteReceitas() != null) {
                                orcItemMedico.setIdReceita(receita.getClienteReceitas().getIdReceita());
                            }
                            
                            itensMedico.add(orcItemMedico);
                            
                        }
                    }
                }
            }
        }
        // The return value reflects whether any row was built. An insert failure does not return
        // false; it surfaces as AplicacaoException.
        if (!itensMedico.isEmpty()) {
            inserirMultiplosOrcItemMedico(itensMedico);
            
            return true;
        }
        return false;
    }

    /**
     * Prepares one 22-column insert and adds a batch entry for each row, binding parameters in the
     * same order as the column list. The batch is sent in a single executeBatch call, so either
     * the driver accepts the whole batch or an SQLException is raised. A change to the column list
     * must be mirrored in the placeholder count and in the parameter indexes.
     */
    private Boolean inserirOrcItemMedico(List<OrcamentoItemMedico> itensMedico) throws AplicacaoException {
        PreparedStatement pstmt = null;
        // resultSet is never assigned in this method; it is declared only so the finally block can
        // pass it to fecharCursores together with the statement.
        ResultSet resultSet = null;
        try {

            StringBuffer sql = new StringBuffer();
            sql.append(" insert into est_orc_glb_medico ");
            sql.append(" (cd_emp,cd_filial,cd_prod,nr_orc,dt_cad,cd_medico_rec,cd_vend,qt_prod,dt_receita,nr_receita,cd_receita,tp_capt_receita, ");
            sql.append(" nm_comprador, idade, nm_paciente, receita_tipo, uf, nr_doc_cli, tipo_documento, sexo, tp_doc_exp,cd_it)");
            sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());


            for (OrcamentoItemMedico itemMedico : itensMedico) {
                pstmt.setInt(1, itemMedico.getCdEmp());
                pstmt.setInt(2, itemMedico.getCdFilial());
                pstmt.setInt(3, itemMedico.getCdProd());
                pstmt.setInt(4, itemMedico.getNrOrc());
                // Dates are converted through the ObjetoDAO helper toSqlDate before binding.
                pstmt.setDate(5, super.toSqlDate(itemMedico.getDtCad()));
                pstmt.setInt(6, itemMedico.getCdMedicoRec());
                pstmt.setInt(7, itemMedico.getCdVend());
                pstmt.setInt(8, itemMedico.getQtProd());
                pstmt.setDate(9, super.toSqlDate(itemMedico.getDtReceita()));
                // The prescription number is bound as a long, while all other numeric codes in
                // this statement are bound as int.
                pstmt.setLong(10, itemMedico.getNrReceita());
                pstmt.setInt(11, itemMedico.getCdReceita());
                pstmt.setString(12, itemMedico.getTipoCaptacaoReceita());
                pstmt.setString(13, itemMedico.getNmComprador());
                pstmt.setInt(14, itemMedico.getIdade());
                pstmt.setString(15, itemMedico.getNmPaciente());
                pstmt.setInt(16, itemMedico.getTpReceita());
                pstmt.setString(17, itemMedico.getUf());
                pstmt.setString(18, String.valueOf(itemMedico.getNrDocCli()));
                pstmt.setInt(19, itemMedico.getTipoDocCli());
                pstmt.setInt(20, itemMedico.getSexoCli());
                pstmt.setInt(21, itemMedico.getCdOrgExp());
                pstmt.setInt(22, itemMedico.getCdItem());

                pstmt.addBatch();
            }

            // The batch only reaches the database here. Any row that fails makes executeBatch
            // throw, which the catch below converts.
            pstmt.executeBatch();
            return true;
        } catch (SQLException ex) {
            String metodo = "adicionar produtos para acompanhamento médico";
            ex.getNextException();
            String msgErro = "Erro comando sql";
            // The statement text is captured for the exception only when preparation succeeded. A
            // failure inside prepareStatement leaves pstmt null and passes null.
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /*
     *  Metodo para inserir multiplas receitas
     */
    private Boolean inserirMultiplosOrcItemMedico (List<OrcamentoItemMedico> itensMedico) throws AplicacaoException {
        // Same batch insert as inserirOrcItemMedico, extended to 32 columns with age unit, CID,
        // receipt id, buyer address, phone and city, and the medication-swap flag. Parameters 1 to
        // 22 match the shorter insert one for one, so both methods must be changed together when
        // the shared columns change.
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
       
        try {
            Connection connection = conexao;
            
            StringBuffer sql = new StringBuffer ();
            sql.append(" insert into est_orc_glb_medico ");
            sql.append(" (cd_emp,cd_filial,cd_prod,nr_orc,dt_cad,cd_medico_rec,cd_vend,qt_prod,dt_receita,nr_receita,cd_receita,tp_capt_receita, ");
            sql.append(" nm_comprador, idade, nm_paciente, receita_tipo, uf, nr_doc_cli, tipo_documento, sexo, tp_doc_exp, cd_it, tp_idade, cid, id_receita, end_comprador, numero_comprador, cep_comprador, tel_comprador, bairro_comprador, cd_cid_comprador, checkbox_troca_medicamento)");
            sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?) ");
            
            pstmt = connection.prepareStatement (sql.toString());
            
            for (OrcamentoItemMedico itemMedico : itensMedico) {
                pstmt.setInt(1, itemMedico.getCdEmp());
                pstmt.setInt(2, itemMedico.getCdFilial());
                pstmt.setInt(3, itemMedico.getCdProd());
                pstmt.setInt(4, itemMedico.getNrOrc());
                pstmt.setDate(5, super.toSqlDate(itemMedico.getDtCad()));
                pstmt.setInt(6, itemMedico.getCdMedicoRec());
                pstmt.setInt(7, itemMedico.getCdVend());
                pstmt.setInt(8, itemMedico.getQtProd());
                pstmt.setDate(9, super.toSqlDate(itemMedico.getDtReceita()));
                pstmt.setLong(10, itemMedico.getNrReceita());
                pstmt.setInt(11, itemMedico.getCdReceita());
                pstmt.setString(12, itemMedico.getTipoCaptacaoReceita());
                pstmt.setString(13, itemMedico.getNmComprador());
                pstmt.setInt(14, itemMedico.getIdade());
                pstmt.setString(15, itemMedico.getNmPaciente());
                pstmt.setInt(16, itemMedico.getTpReceita());
                pstmt.setString(17, itemMedico.getUf());
                pstmt.setString(18, String.valueOf(itemMedico.getNrDocCli()));
                pstmt.setInt(19, itemMedico.getTipoDocCli());
                pstmt.setInt(20, itemMedico.getSexoCli());
                pstmt.setInt(21, itemMedico.getCdOrgExp());
                pstmt.setInt(22, itemMedico.getCdItem());
                // Parameters 23 to 32 follow the tail of the column list in order: tp_idade, cid,
                // id_receita, end_comprador, numero_comprador, cep_comprador, tel_comprador,
                // bairro_comprador, cd_cid_comprador, checkbox_troca_medicamento.
                pstmt.setInt(23, itemMedico.getUnidadeIdade());
                pstmt.setString(24, itemMedico.getCid());
                pstmt.setInt(25, itemMedico.getIdReceita());
                pstmt.setString(26, itemMedico.getEndComprador());
                pstmt.setString(27, itemMedico.getNumeroComprador());
                pstmt.setString(28, itemMedico.getCepComprador());
                pstmt.setString(29, itemMedico.getTelComprador());
                pstmt.setString(30, itemMedico.getBairroComprador());
                // The city code is stored as text in the entity but as an int column here.
                // An empty or null value is written as NULL.
                if (itemMedico.getCdCidComprador() == null || itemMedico.getCdCidComprador().trim().isEmpty()) {
                    pstmt.setNull(31, Types.INTEGER);
                } else {
                    // Surrounding spaces are trimmed before parsing. A non-numeric code such as
                    // "12a" throws NumberFormatException, which is not an SQLException and so
                    // passes through the catch below unchanged.
                    pstmt.setInt(31, Integer.valueOf(itemMedico.getCdCidComprador().trim()));
                }
                pstmt.setBoolean(32, itemMedico.isCheckboxTrocaMedicamento());
                pstmt.addBatch();
            }
            
            pstmt.executeBatch ();
            return true;
            
        } catch (SQLException ex) {
            String metodo = "adicionar produtos para acompanhamento médico";
            ex.getNextException();
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());
            
            throw excecao;
        } finally {
            super.fecharCursores (resultSet, pstmt);
        }
    }

    /**
     * Writes one prescription row to est_orc_receitas and returns the code computed by nextCdCtr
     * just before the insert; the insert itself does not write cd_ctr. The same computed code is
     * stored in cd_receita and, when the item has no prescription number, in nr_receita too.
     * tp_doc_img is fixed at 0.
     */
    public int inserirReceitaItem(OrcamentoItemMedico itemMedico) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        // These two lookups run queries against est_orc_receitas, but their results are not
        // stored.
        nextCodigoReceita();
        nextNrReceita();
        // The code is read before the insert, so it is MAX(cd_ctr)+1 as the table stood at that
        // moment. For example, a table whose highest cd_ctr is 41 yields 42.
        int cd_ctr = nextCdCtr();
        try {

            StringBuffer sql = new StringBuffer();
            sql.append(" insert into est_orc_receitas ");
            sql.append(" (dt_cad,cd_medico_rec,cd_vend,qt_prod,dt_receita,nr_receita,cd_receita,tp_capt_receita, ");
            sql.append(" nm_comprador, idade, nm_paciente, receita_tipo, uf, nr_doc_cli, tipo_documento, sexo, ");
            sql.append(" tp_doc_exp,cd_it,img_receita,cd_prod,cd_emp,cd_filial,tp_doc_img ) ");
            sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");


            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setDate(1, super.toSqlDate(itemMedico.getDtCad()));
            pstmt.setInt(2, itemMedico.getCdMedicoRec());
            pstmt.setInt(3, itemMedico.getCdVend());
            pstmt.setInt(4, itemMedico.getQtProd());
            pstmt.setDate(5, super.toSqlDate(itemMedico.getDtReceita()));
            // A zero prescription number is replaced by the computed code. For example, an item
            // with nr_receita 0 and a computed code of 42 stores 42 in both nr_receita and
            // cd_receita.
            pstmt.setLong(6, itemMedico.getNrReceita() != 0 ? itemMedico.getNrReceita() : cd_ctr);
            pstmt.setInt(7, cd_ctr);
            pstmt.setString(8, itemMedico.getTipoCaptacaoReceita());
            pstmt.setString(9, itemMedico.getNmComprador());
            pstmt.setInt(10, itemMedico.getIdade());
            pstmt.setString(11, itemMedico.getNmPaciente());
            pstmt.setInt(12, itemMedico.getTpReceita());
            pstmt.setString(13, itemMedico.getUf());
            pstmt.setString(14, String.valueOf(itemMedico.getNrDocCli()));
            pstmt.setInt(15, itemMedico.getTipoDocCli());
            pstmt.setInt(16, itemMedico.getSexoCli());
            pstmt.setInt(17, itemMedico.getCdOrgExp());
            pstmt.setInt(18, itemMedico.getCdItem());
            // The prescription image bytes are bound as given, and any size limit is left to the
            // column.
            pstmt.setBytes(19,itemMedico.getImgReceita());
            pstmt.setInt(20, itemMedico.getCdProd());
            pstmt.setInt(21, itemMedico.getCdEmp());
            pstmt.setInt(22, itemMedico.getCdFilial());
            pstmt.setInt(23, 0); //RECEITA NÃO VEM DE DOCUMENTO

            pstmt.addBatch();
            // A single row is sent through the batch API, so executeBatch performs exactly one
            // insert here.
            pstmt.executeBatch();
            return cd_ctr;
        } catch (SQLException ex) {
            String metodo = "adicionar receita no banco de Receitas";
            ex.getNextException();
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

       /* 
        *  Metodo para inserir documentos de receita nos produtos tarjados   
        */
    public int inserirDocumentoItem(OrcamentoItemMedico itemMedico) throws AplicacaoException {
        // Writes a prescription row that comes from a document image. It fills only the buyer,
        // patient, product and image columns, leaving doctor, prescription date, number, code and
        // capture type out of the insert. The document type is taken from the item instead of the
        // fixed 0 used by inserirReceitaItem. Like inserirReceitaItem, it returns the code
        // nextCdCtr computed before the insert.
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        nextCodigoReceita();
        nextNrReceita();
        int cd_ctr = nextCdCtr();
        try {

            StringBuffer sql = new StringBuffer();
            sql.append(" insert into est_orc_receitas ");
            sql.append(" (dt_cad,cd_vend,qt_prod, ");
            sql.append(" nm_comprador, idade, nm_paciente, uf, nr_doc_cli, tipo_documento, sexo, tp_doc_exp,cd_it,img_receita,cd_prod,cd_emp,cd_filial,tp_doc_img )");
            // There are 17 placeholders, matching the 17 columns listed above. The bindings below
            // follow that column order.
            sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setDate(1, super.toSqlDate(itemMedico.getDtCad()));
            pstmt.setInt(2, itemMedico.getCdVend());
            pstmt.setInt(3, itemMedico.getQtProd());
            pstmt.setString(4, itemMedico.getNmComprador());
            pstmt.setInt(5, itemMedico.getIdade());
            pstmt.setString(6, itemMedico.getNmPaciente());
            pstmt.setString(7, itemMedico.getUf());
            pstmt.setString(8, String.valueOf(itemMedico.getNrDocCli()));
            pstmt.setInt(9, itemMedico.getTipoDocCli());
            pstmt.setInt(10, itemMedico.getSexoCli());
            pstmt.setInt(11, itemMedico.getCdOrgExp());
            pstmt.setInt(12, itemMedico.getCdItem());
            pstmt.setBytes(13,itemMedico.getImgReceita());

            pstmt.setInt(14, itemMedico.getCdProd());
            pstmt.setInt(15, itemMedico.getCdEmp());
            pstmt.setInt(16, itemMedico.getCdFilial());
            pstmt.setInt(17, itemMedico.getTpDocImg());//RECEITA  VEM DE DOCUMENTO
            pstmt.addBatch();
            pstmt.executeBatch();
            return cd_ctr;
        } catch (SQLException ex) {
            String metodo = "adicionar receita no banco de Receitas";
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Computes the next cd_ctr as MAX+1 over est_orc_receitas. ISNULL turns the NULL that MAX
     * returns on an empty table into 1, so the first row gets 1. The value is only read, never
     * reserved, so two calls before an insert return the same number.
     */
    public int nextCdCtr() throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int ultimoRegistro = 0;
        try {
            sql = new StringBuffer();
            sql.append("SELECT ISNULL(MAX(cd_ctr) + 1,1) as cd_ctr FROM est_orc_receitas ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            // An aggregate query always returns one row. The 0 default is kept only if the driver
            // returns none.
            if (resultSet.next()) {
                ultimoRegistro = resultSet.getInt("cd_ctr");
            }

            return ultimoRegistro;
        } catch (SQLException ex) {

            String metodo = "encontrar ultima receita.";
            ex.getNextException();
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());

            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Computes MAX(nr_receita)+1 without a NULL fallback. On an empty table the sum is NULL, and
     * getInt returns 0 for SQL NULL, so the method returns 0 rather than 1.
     */
    public int nextNrReceita() throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int ultimoRegistro = 0;
        try {
            sql = new StringBuffer();
            sql.append("SELECT MAX(nr_receita) + 1 as nr_receita FROM est_orc_receitas ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            if (resultSet.next()) {
                ultimoRegistro = resultSet.getInt("nr_receita");
            }

            return ultimoRegistro;
        } catch (SQLException ex) {

            String metodo = "encontrar ultima receita.";
            ex.getNextException();
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());

            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Computes MAX(CD_RECEITA)+1 in the same way as nextNrReceita. An empty table or all-NULL
     * codes give NULL, which getInt reads as 0.
     */
    public int nextCodigoReceita() throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int ultimoRegistro = 0;
        try {
            sql = new StringBuffer();
            sql.append("SELECT MAX(CD_RECEITA) + 1 as CD_RECEITA FROM est_orc_receitas ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            if (resultSet.next()) {
                ultimoRegistro = resultSet.getInt("CD_RECEITA");
            }

            return ultimoRegistro;
        } catch (SQLException ex) {

            String metodo = "encontrar ultima receita.";
            ex.getNextException();
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());

            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Replaces a budget's prescription rows. The delete must run first, because valOrcItemMedico
     * only inserts and would otherwise add the current rows beside the old ones. The rebuild uses
     * the single-prescription path, not valMultipleOrcItemMedico.
     */
    public void alterarOrcamentoItensMedico(Orcamento orcamento) throws AplicacaoException {
        deletarOrcItemMedico(orcamento);
        valOrcItemMedico(orcamento);

    }

    /**
     * Deletes every est_orc_glb_medico row matching the budget's company, branch and number. It
     * returns true even when no rows matched, and a failure is rethrown as AplicacaoException
     * instead of returning false.
     */
    public boolean deletarOrcItemMedico(Orcamento orcamento) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {

            StringBuffer sql = new StringBuffer();
            sql.append("delete from est_orc_glb_medico where cd_emp=? and cd_filial=? and nr_orc=? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdEmp());
            pstmt.setInt(2, orcamento.getCdFilial());
            pstmt.setInt(3, orcamento.getCdOrc());
            // execute is used instead of executeUpdate, so the number of deleted rows is not read.
            pstmt.execute();
            return true;
        } catch (SQLException ex) {
            String metodo = "excluir produtos acompanhamento médico";
            String msgErro = "Erro comando sql";
            String parametrosSql = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(metodo, parametrosSql, ex.getMessage());
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

}
