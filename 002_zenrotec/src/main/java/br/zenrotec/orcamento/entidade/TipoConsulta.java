/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package br.zenrotec.orcamento.entidade;

public class TipoConsulta{
}
