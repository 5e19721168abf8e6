/*
 * Stand-in for the loyalty points partner's associate web service (br.com.netpoints.ws.associadoservice.endpoint):
 * the port (service endpoint interface) of its JAX-WS client. The project calls none of its
 * operations, so it declares none.
 */
package br.com.netpoints.ws.associadoservice.endpoint;

import javax.jws.WebService;

@WebService(name = "AssociadoCompletoMarisaServiceEndpoint", targetNamespace = "http://endpoint.associadoservice.ws.netpoints.com.br/")
public interface AssociadoCompletoMarisaServiceEndpoint {
}
