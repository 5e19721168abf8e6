package br.zenrotec.core.util.file;

/**
 * Menu extra declarado no arquivo de configuração (Configuracao.getMenusExtra).
 * Nenhum código lê ainda os seus dados, por isso não tem campos.
 */
public class ConfigureMenu {
}
