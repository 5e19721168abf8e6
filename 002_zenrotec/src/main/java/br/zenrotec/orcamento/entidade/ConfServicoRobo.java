/*
 * Declares an empty class with no fields, methods or base type.
 */
package br.zenrotec.orcamento.entidade;

public class ConfServicoRobo {
    
}
