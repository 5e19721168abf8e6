package br.zenrotec.core.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Diálogos de mensagem ao usuário.
 */
public final class MensagemUtil {

	private MensagemUtil() {
	}

	/** Pergunta sim/não; true quando o usuário responde sim. */
	public static boolean questiona(Component pai, String mensagem) {
		return JOptionPane.showConfirmDialog(pai, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}
}
