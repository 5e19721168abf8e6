/*
 * Stand-in for the loyalty card brand web service (br.itecbrasil.marca):
 * the port (service endpoint interface) of its JAX-WS client. The project calls none of its
 * operations, so it declares none.
 */
package br.itecbrasil.marca;

import javax.jws.WebService;

@WebService(name = "HttpX003AX002FX002FCartaofidelidadeComX002FSoap", targetNamespace = "http://marca.itecbrasil.br/")
public interface HttpX003AX002FX002FCartaofidelidadeComX002FSoap {
}
