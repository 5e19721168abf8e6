/*
 * Exercises the televendas DAOs for attendance, surveys, pendings, information messages, scripts
 * and the reason/type registers. They run against a fresh in-memory central database from
 * CentralH2.abrir, over one connection that is closed at the end. Each step writes through one DAO
 * and reads back through a new DAO over the same connection, so every check goes through the
 * database rather than an object in memory. Several keys are written as literals (1 for the
 * survey, 9 for the pending). The test relies on each run starting from an empty database.
 */
package br.zenrotec.gestao.persistencia.televendas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.Atendimento;
import br.zenrotec.orcamento.entidade.televendas.AtendimentoMotivo;
import br.zenrotec.orcamento.entidade.televendas.AtendimentoScript;
import br.zenrotec.orcamento.entidade.televendas.Enquete;
import br.zenrotec.orcamento.entidade.televendas.EnqueteResposta;
import br.zenrotec.orcamento.entidade.televendas.Informacoes;
import br.zenrotec.orcamento.entidade.televendas.InformacoesMsg;
import br.zenrotec.orcamento.entidade.televendas.MotivoLigacao;
import br.zenrotec.orcamento.entidade.televendas.Pendencia;
import br.zenrotec.orcamento.entidade.televendas.PendenciaItem;
import br.zenrotec.orcamento.entidade.televendas.TipoMotivo;
import br.zenrotec.orcamento.entidade.televendas.TipoPendenciaAcao;

import java.sql.Connection;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Attendance, surveys, pendings, information and the type/reason registers on the central
 * database's stand-in.
 */
class AtendimentoTelevendasTest {

	@Test
	void atendimentoEnquetePendenciaInformacaoECadastrosDeMotivos() throws Exception {
		try (Connection con = CentralH2.abrir()) {
			// The pending action type is inserted directly. Its code 1 is the one the item below
			// uses, and its description is what the read-back must show.
			CentralH2.executar(con,
					"INSERT INTO TELE_TIPO_PENDENCIA_ACAO VALUES (1, 'LIGAR PARA O CLIENTE', 1)");
			Usuario operador = new Usuario();
			// Only the user code is set; every entity below refers to the operator through that
			// code alone.
			operador.setCdUsu(2);

			MotivoLigacao duvida = new MotivoLigacao();
			duvida.setCdMotivo(3);
			AtendimentoMotivo motivo = new AtendimentoMotivo();
			motivo.setCdMotivo(duvida);
			motivo.setDescricao("DUVIDA SOBRE ENTREGA");
			Atendimento atendimento = new Atendimento();
			atendimento.setCdUsu(operador);
			atendimento.setDthhrInicio(new Date());
			atendimento.setDthrFim(new Date());
			atendimento.setIdLigacao(99);
			atendimento.setAtendimentoMotivo(motivo);
			new AtendimentoDAO(con).addAtendimento(atendimento);
			// addAtendimento fills cdAtendimento on the object, since it is read right after. The
			// motive attached to the attendance is stored with it, giving one motive row under
			// that code.
			assertEquals(99, new AtendimentoDAO(con).AtendimentoById(atendimento.getCdAtendimento()).getIdLigacao());
			assertEquals(1, new AtendimentoMotivoDAO(con).AtendimentoMotivoById(atendimento.getCdAtendimento()).size());

			Enquete enquete = new Enquete();
			enquete.setUsuario(operador);
			enquete.setDsEnquete("SATISFACAO");
			enquete.setPergunta("COMO FOI A ENTREGA?");
			new EnqueteDAO(con).addEnquete(enquete);
			EnqueteResposta resposta = new EnqueteResposta();
			// The answer is tied to the survey by the literal 1, the code the survey is expected
			// to get as the first row of a fresh database.
			resposta.setCdEnquete(1);
			resposta.setDsResposta("OTIMA");
			new EnqueteRespostaDAO(con).addEnqueteResposta(resposta);
			assertEquals("COMO FOI A ENTREGA?", new EnqueteDAO(con).EnqueteById(1).getPergunta());
			assertEquals(1, new EnqueteRespostaDAO(con).EnqueteRespostaById(1).size());

			Pendencia pendencia = new Pendencia();
			// The pending itself is never saved. Only the item refers to code 9, and reading by
			// pendency 9 finds it.
			pendencia.setCdPendencia(9);
			TipoPendenciaAcao ligar = new TipoPendenciaAcao();
			ligar.setCdTipoAcao(1);
			PendenciaItem item = new PendenciaItem();
			item.setCdPendencia(pendencia);
			item.setCdTipoAcao(ligar);
			item.setCdUsu(operador);
			item.setDsAcao("CLIENTE NAO ATENDEU");
			item.setDtHr(new Date());
			new PendenciaItemDAO(con).addPendenciaitem(item);
			// The item comes back with its action type loaded, including the description from the
			// row inserted at the start.
			assertEquals("LIGAR PARA O CLIENTE", new PendenciaItemDAO(con).PendenciaitemByPendencia(9).get(0).getCdTipoAcao().getDsTipoAcao());

			Informacoes informacao = new Informacoes();
			informacao.setUsuario(operador);
			informacao.setDthrCadastro(new Date());
			informacao.setDthrValidade(new Date());
			informacao.setDsTitulo("PLANTAO DE DOMINGO");
			new InformacoesDAO(con).addInformacoes(informacao);
			// InformacoesById takes no key and returns a list; index 0 is the only information,
			// the one just added, and its registration date must come back set.
			Informacoes gravada = new InformacoesDAO(con).InformacoesById().get(0);
			assertEquals("PLANTAO DE DOMINGO", gravada.getDsTitulo());
			assertNotNull(gravada.getDthrCadastro());
			InformacoesMsg mensagem = new InformacoesMsg();
			// The message points at the information read back from the database, which carries the
			// stored key, not at the object built above.
			mensagem.setCdInfo(gravada);
			mensagem.setDsMsg("LOJA 3 ABERTA ATE 22H");
			mensagem.setDthrCadastro(new Date());
			new InformacoesMsgDAO(con).addInformacoesMsg(mensagem);
			// The message is seen through a fresh read of the information, in its message
			// collection.
			assertEquals(1, new InformacoesDAO(con).InformacoesById().get(0).getInformacoesMsgCollection().size());

			AtendimentoScript script = new AtendimentoScript();
			script.setDsNome("BOAS-VINDAS");
			script.setScript("BOM DIA, FARMACIA, EM QUE POSSO AJUDAR?");
			// Unlike the other entities, the script takes its user as a plain int code.
			script.setCdUsu(2);
			new AtendimentoScriptDAO(con).addAntedimentoScript(script);
			assertEquals("BOAS-VINDAS", new AtendimentoScriptDAO(con).AntedimentoScriptById().get(0).getDsNome());

			// registers: a cancellation reason (index 1) and a pending type (index 3)
			TipoMotivoDAO tiposMotivo = new TipoMotivoDAO(con);
			// The first argument picks the register: 1 for cancellation reasons and 3 for pending
			// types, as the checks below show through each register's own DAO.
			tiposMotivo.PerTipoMotido(1, 1, tipoMotivo("CLIENTE DESISTIU", false));
			tiposMotivo.PerTipoMotido(3, 1, tipoMotivo("RECEITA PENDENTE", true));
			// getTipoMotivo(1) lists only register 1, so the pending type saved under 3 is not
			// counted.
			assertEquals(1, tiposMotivo.getTipoMotivo(1).getTipoMotivo().size());
			assertEquals("CLIENTE DESISTIU", new MotCancelDAO(con).getMotcancel().get(0).getDsMotivo());
			assertEquals("RECEITA PENDENTE", new TipoPendenciaDAO(con).getTipopendencia().get(0).getDsPendencia());
		}
	}

	/**
	 * Builds a reason/type with only a description and an active flag; the code is left for the
	 * DAO to fill.
	 */
	private static TipoMotivo tipoMotivo(String ds, boolean ativo) {
		TipoMotivo tipoMotivo = new TipoMotivo();
		tipoMotivo.setDs(ds);
		tipoMotivo.setAtivo(ativo);
		return tipoMotivo;
	}
}
