package br.zenrotec.core.util;

import br.zenrotec.orcamento.entidade.SenhaDia;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Utilitários gerais: formatos de data e número, reflexão sobre parâmetros, teclado e tabelas.
 * Os formatos são compartilhados e não são thread-safe: use-os só na thread que os chama.
 */
public final class Utils {

	private static final Locale BRASIL = new Locale("pt", "BR");

	/** dd/MM/yyyy */
	public static final SimpleDateFormat formatoDataSimples = new SimpleDateFormat("dd/MM/yyyy");

	/** dd/MM/yyyy HH:mm */
	public static final SimpleDateFormat formatoDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/** dd/MM/yyyy HH:mm:ss */
	public static final SimpleDateFormat formatoDataHoraSimples = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/** yyyy-MM-dd, a data como texto SQL. */
	public static final SimpleDateFormat formatoDateSQL = new SimpleDateFormat("yyyy-MM-dd");

	/** Valor com separador de milhar e duas casas decimais, como no Brasil: 1.234,50 */
	public static final DecimalFormat formatoNR = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(BRASIL));

	private Utils() {
	}

	/** Pergunta sim/não ao usuário; true quando a resposta é sim. */
	public static boolean Questiona(Component pai, String mensagem) {
		return MensagemUtil.questiona(pai, mensagem);
	}

	/** Junta os valores com o separador: {1, 2, 3} e "," dão "1,2,3". */
	public static String arrayToString(int[] valores, String separador) {
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < valores.length; i++) {
			if (i > 0) {
				texto.append(separador);
			}
			texto.append(valores[i]);
		}
		return texto.toString();
	}

	/** Junta os valores com o separador: {"a", "b"} e ", " dão "a, b". */
	public static String arrayToString(String[] valores, String separador) {
		return String.join(separador, valores);
	}

	/**
	 * Converte o texto para o tipo pedido (String, números, boolean, BigDecimal e seus primitivos).
	 * Boolean é verdadeiro para "1", "true", "S", "SIM" ou "Y", em qualquer caixa.
	 */
	public static Object cast(Class<?> tipo, String valor) {
		if (tipo == String.class) {
			return valor;
		}
		String texto = valor.trim();
		if (tipo == int.class || tipo == Integer.class) {
			return Integer.valueOf(texto);
		}
		if (tipo == long.class || tipo == Long.class) {
			return Long.valueOf(texto);
		}
		if (tipo == short.class || tipo == Short.class) {
			return Short.valueOf(texto);
		}
		if (tipo == double.class || tipo == Double.class) {
			return Double.valueOf(texto.replace(',', '.'));
		}
		if (tipo == float.class || tipo == Float.class) {
			return Float.valueOf(texto.replace(',', '.'));
		}
		if (tipo == BigDecimal.class) {
			return new BigDecimal(texto.replace(',', '.'));
		}
		if (tipo == boolean.class || tipo == Boolean.class) {
			return texto.equals("1") || texto.equalsIgnoreCase("true") || texto.equalsIgnoreCase("S")
					|| texto.equalsIgnoreCase("SIM") || texto.equalsIgnoreCase("Y");
		}
		throw new IllegalArgumentException("Tipo não suportado: " + tipo.getName());
	}

	/** Esvazia a tabela e devolve o seu modelo. */
	public static DefaultTableModel clearTable(JTable tabela) {
		DefaultTableModel modelo = (DefaultTableModel) tabela.getModel();
		modelo.setRowCount(0);
		return modelo;
	}

	/** Nome em camel case: "GERAR_NR_AUT" com "_" dá "gerarNrAut". */
	public static String getCamelCase(String nome, String separador) {
		StringBuilder camelCase = new StringBuilder();
		for (String parte : nome.toLowerCase().split(java.util.regex.Pattern.quote(separador))) {
			if (parte.isEmpty()) {
				continue;
			}
			if (camelCase.length() == 0) {
				camelCase.append(parte);
			} else {
				camelCase.append(Character.toUpperCase(parte.charAt(0))).append(parte.substring(1));
			}
		}
		return camelCase.toString();
	}

	/** A senha do dia do administrador. */
	public static String getSenhaDia() {
		return SenhaDia.getSenhaDia();
	}

	/** O método set do campo: "gerarNrAut" dá setGerarNrAut(tipo). */
	public static Method getSetMetodo(String campo, Class<?> classe, Class<?> tipo) throws NoSuchMethodException {
		String nome = "set" + Character.toUpperCase(campo.charAt(0)) + campo.substring(1);
		return classe.getMethod(nome, tipo);
	}

	public static boolean isKeyPressedEnterOrTab(KeyEvent evt) {
		return evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB;
	}

	/** Dígito verificador módulo 10 (pesos 2 e 1 da direita para a esquerda). */
	public static int modulo10(String numero) {
		return Verificadores.modulo10(numero);
	}

	/** O valor sem casas decimais, com zeros à esquerda até o tamanho: (10, 42.0) dá "0000000042". */
	public static String padLeftDouble(int tamanho, double valor) {
		return String.format("%0" + tamanho + "d", (long) valor);
	}

	/** Só os dígitos do texto: "01310-100" dá "01310100". */
	public static String toNumeric(String texto) {
		return texto == null ? null : texto.replaceAll("\\D", "");
	}
}
