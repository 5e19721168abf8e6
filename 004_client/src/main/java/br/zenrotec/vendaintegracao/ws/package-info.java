/**
 * Client classes of the televendas central web service. The DTOs that extend an entity of
 * br.zenrotec.orcamento.entidade keep its simple name, so they are given an XML namespace of their
 * own (the JAX-WS runtime puts the entities in the service's namespace). Their own fields travel
 * as they are, so the lists that have only a getter are sent too.
 */
@XmlSchema(namespace = "http://ws.vendaintegracao.zenrotec.br/dto")
@XmlAccessorType(XmlAccessType.FIELD)
package br.zenrotec.vendaintegracao.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchema;
