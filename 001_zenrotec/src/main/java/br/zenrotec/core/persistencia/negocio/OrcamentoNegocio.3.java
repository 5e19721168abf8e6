package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteCartao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteContinuo;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFilialVerba;
import br.zenrotec.gestao.persistencia.orcamento.CadastraInfConvPDV;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraParAplicacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProdutoMovHistorico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraUsuarioTerceiro;
import br.zenrotec.gestao.persistencia.orcamento.CadastraValeCompra;
import br.zenrotec.gestao.persistencia.orcamento.CadastroCliente;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.CadastraCartaoBean;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCartaoImpresso;
import br.zenrotec.orcamento.entidade.ClienteContinuo;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.Documento;
import br.zenrotec.orcamento.entidade.FilialVerba;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.ProdutoMovHistorico;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;
import br.zenrotec.orcamento.entidade.ValeCompra;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

/**
 * Persistence-facing operations for orders, customers, loyalty cards and
 * prescription images. Each operation works through a data-access helper and
 * closes the connection when done.
 */
public class OrcamentoNegocio {

    /**
     * Obtem a lista de orgaos expedidores.
     *
     * @param conexao
     * @return
     * @throws AplicacaoException
     */
    protected List<ArrayCombo> getComboOrgExpedidor(final Connection conexao)
            throws AplicacaoException {
        // The inner try guarantees the connection is closed even when the query throws. The outer
        // try wraps SQLExceptions from either the query or the close into AplicacaoException.
        try {
            try {
                final CadastraConsulta cadastraConsulta = new CadastraConsulta(conexao);
                final List<ArrayCombo> itensOrcamento = cadastraConsulta.getComboOrgExpedidor();
                return itensOrcamento;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected List<ArrayCombo> getComboRegiaoCliente(final Connection conexao)
            throws AplicacaoException {
        try {
            try {
                final CadastraConsulta cadastraConsulta = new CadastraConsulta(conexao);
                final List<ArrayCombo> itensOrcamento = cadastraConsulta.getComboRegiaoCliente();
                return itensOrcamento;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Obtem os dados de FilialVerba da filial e do hostname informados.
     *
     * @param conexao
     * @param cdFilial
     * @param hostname
     * @return
     * @throws AplicacaoException
     */
    protected FilialVerba getFilialVerba(final Connection conexao, final int cdFilial, final String hostname)
            throws AplicacaoException {
        try {
            try {
                final CadastraFilialVerba cadFilialVerba = new CadastraFilialVerba(conexao);
                final FilialVerba filialVerba = cadFilialVerba.FilialVerbaByRef(cdFilial, hostname);
                return filialVerba;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean getUsuarioAcesso(final Connection conexao, final int cdUsu, final int cdFilial, final int cdProcd)
            throws AplicacaoException {
        try {
            try {
                final CadastraUsuarioTerceiro cadUsu = new CadastraUsuarioTerceiro(conexao);
                final boolean acesso = cadUsu.isAcesso(cdUsu, cdFilial, cdProcd);
                return acesso;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean AddDevCupom(final Connection conexao,
            final List<ProdutoMovHistorico> prodMovHistorico,
            final int cdEcf, 
            final int cdCaixa,
            final Date dataVenda, 
            final int cdVd) throws AplicacaoException {
        try {
            try {
                final CadastraProdutoMovHistorico cadProdutoMovHistorico = new CadastraProdutoMovHistorico(conexao);
                final boolean sucesso = cadProdutoMovHistorico.AddDevCupom(prodMovHistorico, cdEcf, cdCaixa, dataVenda,
                        cdVd).getSucesso();
                // Commit comes only after the helper returns. On either exception type the work is
                // rolled back before the connection is closed in finally.
                conexao.commit();
                return sucesso;
            } catch (final AplicacaoException | SQLException erro) {
                // If rollback itself throws, that SQLException replaces the original error and is
                // wrapped by the outer catch.
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                // The connection is closed on every path, so the caller must pass a fresh
                // connection for each call. It cannot be reused afterwards.
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected ClienteContinuo getCliCont(final Connection conexao, final int cdCli) throws AplicacaoException {
        try {
            try {
                final CadastraClienteContinuo cadCliCont = new CadastraClienteContinuo(conexao);
                final ClienteContinuo clienteContinuo = cadCliCont.ClientecontinuoById(cdCli);
                return clienteContinuo;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean addClienteContinuo(final Connection conexao, final ClienteContinuo clienteContinuo) throws AplicacaoException {
        try {
            try {
                final CadastraClienteContinuo cadCliCont = new CadastraClienteContinuo(conexao);
                // Only the success flag of the helper's result is returned, and it is taken before
                // the commit.
                final boolean sucesso = cadCliCont.addClienteContinuo(clienteContinuo).getSucesso();
                conexao.commit();
                return sucesso;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected ResultadoConsulta getResultadoConsulta(final Connection conexao, final Consulta consulta, final int campo) throws AplicacaoException {
        try {
            try {
                final ResultadoConsulta resultadoConsulta = new CadastraConsulta(conexao).getResultadoConsulta(consulta, campo);
                return resultadoConsulta;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Altera a senha do cliente no PDV através do Online
     *
     * @param conexao
     * @param cliOrcamento
     * @param cdFilial
     * @throws AplicacaoException
     */
    public void AlterarInfomacaoSenhaPDVOnline(final Connection conexao,  final Cliente cliOrcamento, final int cdFilial) throws AplicacaoException {
        try {
            try {
                // The false flag is passed as given to atualizarSenhaOnline. The change is
                // committed only when the update returns normally.
                new CadastraInfConvPDV(conexao).atualizarSenhaOnline(cliOrcamento, cdFilial, false);
                conexao.commit();
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Altera a senha do cliente no PDV.
     *
     * @param conexao
     * @param cliOrcamento
     * @param cdFilial
     * @throws AplicacaoException
     */
    public void alterarInfomacaoSenhaPDV(final Connection conexao, final Cliente cliOrcamento, final int cdFilial) throws AplicacaoException {
        try {
            try {
                new CadastraInfConvPDV(conexao).atualizarSenha(cliOrcamento, cdFilial);
                conexao.commit();
            } catch (final AplicacaoException | SQLException erro) {
                // Unlike the other write methods, this path does not roll back before closing. A
                // failed update is left to whatever close does with the open transaction.
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected ClienteCartaoImpresso validaCartaoFidelidade(final Connection conexao, final int cdEmp, final String nrCartaoFidelidade) throws AplicacaoException {
        try {
            try {
                final ClienteCartaoImpresso cartaoImpresso = new CadastraClienteOrcamento(conexao)
                        .getCartaoFidelidade(cdEmp, nrCartaoFidelidade);
                return cartaoImpresso;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean addCartaoFideliConvenio(final Connection conexao, final int cdEmp, final int cdCli, final String nrCartaoFidelidade)
            throws AplicacaoException {
        try {
            try {
                final boolean cartaoCadastrado = new CadastraClienteOrcamento(conexao).addCartaoFideliConvenio(cdEmp, cdCli,
                        nrCartaoFidelidade, 1);
                conexao.commit();
                return cartaoCadastrado;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected CadastraCartaoBean getAddCartao(final Connection conexao, final CadastraCartaoBean ccb) throws AplicacaoException {
        try {
            try {
                final CadastraCartaoBean cartao = new CadastraClienteCartao(conexao).getAddCartao(ccb);
                conexao.commit();
                return cartao;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected BigDecimal getNumeroControle(final Connection conexao, final int cdEmp, final String nrCartao) throws AplicacaoException {
        try {
            try {
                // This always returns zero. The connection is still closed before returning.
                return BigDecimal.ZERO;
            } catch (final Throwable erro) {
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean existeCartaoFidelidade(final Connection conexao, final String numeroCartao) throws AplicacaoException {
        try {
            try {
                // Only AplicacaoException is rewrapped here. Any SQLException from the check goes
                // straight to the outer catch.
                return new CadastraClienteOrcamento(conexao).existeCartaoFidelidade(numeroCartao);
            } catch (final AplicacaoException erro) {
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean existeCartaoFidelidadeCliente(final Connection conexao, final int cdEmp, final int cdCli) throws AplicacaoException {
        try {
            try {
                return new CadastraClienteOrcamento(conexao).existeCartaoFidelidadeCliente(cdEmp, cdCli);
            } catch (final Throwable erro) {
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected void updateCartaoFidelidade(final Connection conexao, final String numeroCartao, final int cdEmp, final int cdCli)
            throws AplicacaoException {
        try {
            // This only closes the connection. No card data is changed.
            this.fecharConexao(conexao);
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean addCartaoFideliConvenioOff(final Connection conexao, final int cdEmp, final int cdCli, final String nrCartaoFidelidade,
            final BigDecimal nrControle) throws AplicacaoException {
        try {
            // This always returns false after closing the connection.
            final boolean sucesso = false;
            this.fecharConexao(conexao);
            return sucesso;
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected ClienteCartaoImpresso validaCartaoFidelidadeVenda(final Connection conexao, final int cdEmp, final String nrCartaoFidelidade)
            throws AplicacaoException {
        try {
            try {
                final ClienteCartaoImpresso cartaoImpresso = new CadastraClienteOrcamento(conexao)
                        .getCartaoFidelidadeVenda(cdEmp, nrCartaoFidelidade);
                // This is a lookup, but it commits anyway, so anything the helper wrote during
                // validation is kept.
                conexao.commit();
                return cartaoImpresso;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected List<String> getCodigosDeBarra(final Connection conexao, final int cdProduto) throws AplicacaoException {
        try {
            try {
                final CadastraProduto cadastraProduto = new CadastraProduto(conexao);
                final List<String> codigosDeBarras = cadastraProduto.getCodigosDeBarra(cdProduto);
                return codigosDeBarras;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean validaStatusOrc(final Connection conexao, final Orcamento objOrc, final int tipoVenda) throws AplicacaoException {
        try {
            try {
                final boolean statusOrc = new CadastraOrcamento(conexao).validaStatusOrc(objOrc, tipoVenda);
                return statusOrc;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected Cliente getClienteByCpf(final Connection conexao, final String numeroCpf) throws AplicacaoException {
        try {
            try {
                final Cliente cliente = new CadastroCliente(conexao).getClienteByCpf(numeroCpf);
                return cliente;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected void adicionarOrcamentoFarmaciaPopular(final Connection conexao, final Orcamento orc) throws AplicacaoException {
        final Calendar date = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        try {
            try {
                final CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
                final ParAplicacao parAplicacao = parAplicacaoNeg.consultar(orc.getCdFilial(), 1);
                // A raw cast treats the related documents as a list of Documento. An element of
                // another type fails with ClassCastException inside the loop, and the loop does
                // not catch it.
                final List<Documento> ds = (List) orc.getDocumentosRelacionados();
                for (final Documento d : ds) {
                    // Documents with no content are skipped, but they still count in indexOf, so
                    // later files keep their list position in the name.
                    if (d.getArquivo() != null) {
                        try {
                            String dir = "IB_ORC_";
                            // A null, empty or "0" authorization number counts as no
                            // authorization, and the file goes under the IB_ORC_ prefix. Any other
                            // value selects IB_FP_.
                            if (null != orc.getNrAutrPbm() && !orc.getNrAutrPbm().isEmpty() && !orc.getNrAutrPbm().equals("0")) {
                                dir = "IB_FP_";
                            }
                            // The folder is split by year and month of the current clock. For
                            // example, a save in March 2024 lands in IB_FP_202403 or
                            // IB_ORC_202403. The date is read once per call, so all documents of
                            // one call share a folder.
                            dir += sdf.format(date.getTime());
                            // The storage root comes from the branch's parameters. If no
                            // parameters are found or the path is null, the call fails with
                            // NullPointerException, and the connection is still closed.
                            String path = parAplicacao.getDirArmazenaImagemReceita();
                            // A slash is added only when the configured base path does not already
                            // end in one, so the two never run together and are never doubled.
                            path = !path.endsWith("/") ? path.concat("/").concat(dir) : path.concat(dir);
                            final java.nio.file.Path dirPathObj = java.nio.file.Paths.get(path);
                            if (!java.nio.file.Files.exists(dirPathObj)) {
                                // createDirectories also builds any missing parent folders. The
                                // exists check before it just skips the call when the folder is
                                // already there.
                                java.nio.file.Files.createDirectories(dirPathObj);
                            }
                            // The file is named after the budget code plus the document's position
                            // in the list. For example, budget 123 with a second document of
                            // extension pdf gives "ORC_123_1.pdf". indexOf returns the first equal
                            // element, so two equal documents in one list would share a name and
                            // the later write would overwrite the earlier one.
                            String fileName = String.format("ORC_%s_%d.%s", orc.getCdOrc(), ds.indexOf(d), d.getExtensao());
                            // A non-empty authorization number other than "0" switches the name to
                            // the authorization form, with dots turned into underscores. For
                            // example, "12.34" with the first document of extension jpg gives
                            // "FP_AUT_12_34_0.jpg". This is the same test that picked the IB_FP_
                            // folder above, so the folder prefix and the file prefix always agree.
                            if (null != orc.getNrAutrPbm() && !orc.getNrAutrPbm().isEmpty() && !orc.getNrAutrPbm().equals("0")) {
                                fileName = String.format("FP_AUT_%s_%d.%s", orc.getNrAutrPbm().replaceAll("\\.", "_"),
                                        ds.indexOf(d), d.getExtensao());
                            }
                            // Resolving the name inside the target folder and normalizing it
                            // collapses any "." or ".." segments that could arrive through the
                            // authorization number or the document extension. If the normalized
                            // file's parent is not exactly the folder, the name tried to climb out
                            // of it or carried a separator. That document is then refused with an
                            // IOException, which the catch below logs like any other write
                            // failure.
                            final java.nio.file.Path arquivoPathObj = dirPathObj.resolve(fileName).normalize();
                            if (!dirPathObj.normalize().equals(arquivoPathObj.getParent())) {
                                throw new IOException("Nome de arquivo inválido: " + fileName);
                            }
                            path = arquivoPathObj.toString();
                            // The buffer is sized exactly to the image bytes, then flipped so that
                            // write reads from position zero up to the stored length.
                            final java.nio.ByteBuffer buffer = java.nio.ByteBuffer
                                    .allocate(d.getArquivo().length);
                            buffer.put(d.getArquivo());
                            buffer.flip();
                            // try-with-resources closes the channel even when the write fails.
                            // FileOutputStream truncates any existing file with the same path.
                            try (final FileChannel dstChannel = new FileOutputStream(path).getChannel()) {
                                dstChannel.write(buffer);
                            }
                        } catch (final IOException ex) {
                            java.util.logging.Logger.getLogger(OrcamentoNegocio.class.getName()).log(Level.SEVERE,
                                    null, ex);
                        }
                    }
                }
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected void adicionarOrcamentoProdManipulado(final Connection conexao, final int cdFilial, final byte[] img) throws AplicacaoException {
        final Calendar date = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        String dir = "PROD_MANIP_";
        try {
            try {
                final CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
                // The second argument of consultar is 1 here, as in the budget image save. The
                // returned parameters give both the capture requirement and the storage root.
                final ParAplicacao parAplicacao = parAplicacaoNeg.consultar(cdFilial, 1);
                try {
                    // If no image came but the branch does not require capturing one, the call
                    // succeeds and writes nothing. If no image came and capture is required, the
                    // else branch fails the call.
                    if ((img != null) || (!parAplicacao.isCapturaImagemManipulado())) {
                        if (img != null) {
                            dir += sdf.format(date.getTime());
                            String path = parAplicacao.getDirArmazenaImagemReceita();
                            path = !path.endsWith("/") ? path.concat("/").concat(dir) : path.concat(dir);
                            final java.nio.file.Path dirPathObj = java.nio.file.Paths.get(path);
                            if (!java.nio.file.Files.exists(dirPathObj)) {
                                java.nio.file.Files.createDirectories(dirPathObj);
                            }
                            // A random UUID with hyphens replaced by underscores gives each image
                            // its own name, so repeated saves in the same month never overwrite
                            // one another.
                            path = path.concat(File.separator).concat("PROD_MANIPULADO_".concat(UUID.randomUUID().toString().replaceAll("\\-", "\\_")).
                                    concat(".jpg"));
                            final java.nio.ByteBuffer buffer = java.nio.ByteBuffer
                                    .allocate(img.length);
                            buffer.put(img);
                            buffer.flip();
                            try (final FileChannel dstChannel = new FileOutputStream(path).getChannel()) {
                                dstChannel.write(buffer);
                            }
                        }
                    } else {
                        throw new Exception("imagem não enviada");
                    }
                } catch (final Exception ex) {
                    throw new NegocioException("armazenar a imagem digitalizada da receita", ex.toString());
                }
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
     }
    
    protected boolean vinculaValeCompra(final Connection conexao, final ValeCompra vale) throws AplicacaoException {
        try {
            try {
                final CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                // The helper's boolean is returned after commit. Its meaning is named by the
                // variable, which means a new link was included.
                boolean isIncluiNovo = cvcmp.vinculaValeCompra(vale);
                conexao.commit();
                return isIncluiNovo;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }
    
    protected boolean consultaValeComprasExiste(final Connection conexao, final int cdVale) throws AplicacaoException {
        try {
            try {
                final CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                boolean existe = cvcmp.consultaValeComprasExiste(cdVale);
                return existe;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }
    
    protected void deletaValeComprasExiste(final Connection conexao, final int cdVale) throws AplicacaoException {
        try {
            try {
                final CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                // The delete is committed on its own. A failure rolls it back before the
                // connection closes.
                cvcmp.deletaValeComprasExiste(cdVale);
                conexao.commit();
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }
}
