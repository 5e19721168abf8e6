/*
 * Holds a list of strings and three strings that start empty; the list is created on first read.
 */
package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.List;

public class ClienteObservacao extends Entidade {
	
	private List<String> listMsgCrm;
	
	private String Observacao = "";
	private String adicional1 = "";
	private String adicional2 = "";

	
	/**
	 * Creates and stores a new ArrayList whenever the field is null, including after
	 * setListMsgCrm(null), so this getter never returns null. Items added to the returned list
	 * stay in this object.
	 */
	public List<String> getListMsgCrm() {
		if(listMsgCrm == null){
			listMsgCrm = new ArrayList<String>();
		}
		return listMsgCrm;
	}

	public void setListMsgCrm(List<String> listMsgCrm) {
		this.listMsgCrm = listMsgCrm;
	}

	public String getObservacao() {
		return Observacao;
	}
	public void setObservacao(String observacao) {
		// The field is named Observacao with a capital O, so it is assigned without this, because
		// the parameter's name differs only in case.
		Observacao = observacao;
	}
	public String getAdicional1() {
		return adicional1;
	}
	public void setAdicional1(String adicional1) {
		this.adicional1 = adicional1;
	}
	public String getAdicional2() {
		return adicional2;
	}
	public void setAdicional2(String adicional2) {
		this.adicional2 = adicional2;
	}
}
