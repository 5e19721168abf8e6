package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.RemoveAcento;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Runs the configurable searches described by a Consulta: its select, where, column and type lists
 * drive the SQL.
 */
public class ConsultaDAO extends ObjetoDAO {

    public ConsultaDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * The column and type lists are read at campo + 1, so index 0 is never used for a search
     * field. Only one placeholder, index 1, is ever bound.
     */
    public List<ResultadoConsulta> formConsulta(Consulta con, int campo, String valor)  throws AplicacaoException {
    	StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // Every {nrReg} token in the select is replaced with the row limit before the where
            // clause is appended.
            sql.append(con.getSelect().replaceAll("\\{nrReg\\}", con.getNrTopRegistro()));
            sql.append(con.getWhere());
            //Inicia a variavel
            String dataInicial = null;
            //Caso o tipo de dado seja do tipo data então...
            if (con.getCampoTipo().get(campo+1).equals("date")){
            	//Substitui tudo que não for digito por "/" na variavel valor
                valor = valor.replaceAll("\\D", "/");
                //Variavel que armazena o formato de data para criar o objeto data 
	            String dataFormato = "dd/MM/yyyy";
	            //Variavel que armazena o formato de data apos a string ser formatada
	            String hrInicialFormato = "yyyy-MM-dd 00:00:00";
	            //Variavel que armazena o formato de data apos a string ser formatada
	            String hrFinalFormato = "yyyy-MM-dd 23:59:59";
	            //Variavel responsavel por guardar a data convertida para o formato
	            Date data = null;
	            
	            // A date typed as 05-03-2024 becomes 05/03/2024 before parsing; it then binds as
	            // 2024-03-05 00:00:00 and the upper bound is 2024-03-05 23:59:59.
	            try {
	            	//Instancia e recebe o retorno do parse a data convertisa
	                data = new SimpleDateFormat(dataFormato).parse(valor);
	            } catch (ParseException ex) {
	            	//Se der algum erro a conversão dispara a excecao dizendo que o formato da data informada é invalido
	                throw new NegocioException(
	                        ex, 
	                        "executar a pesquisa",
	                        "formato informado não é uma data válida",
	                        "formato informado ".concat(valor)
	                );
	            }
	            //Converte a data para uma data no formato inicial indicado
	            dataInicial = new SimpleDateFormat(hrInicialFormato).format(data);
	            //Converte a data para uma data no formato final indicado
	            String dataFinal = new SimpleDateFormat(hrFinalFormato).format(data);
	            //Adiciona o campo no banco
	            sql.append(con.getCampoBD().get(campo+1).concat(" ?"));
	            //Adiciona o AND
	            sql.append(" AND ".concat("'"+dataFinal+"'"));
	        //Caso o tipo não seja data e seja diferente de ""
            } else if (!con.getCampoTipo().get(campo+1).equals("")){
            	//Adiciona o nome da coluna
                sql.append(con.getCampoBD().get(campo+1).concat(" ?"));
            }
            //Caso a consulta possua "Group" então...
            if(con.getGroup() != null) {
            	//Add o grupo informado
                sql.append(con.getGroup());
            }
            //Preparo o objeto para iniciar a execução do SQL informado
            pstmt = conexao.prepareStatement(sql.toString());
            //Caso a lista de tipos dos campos da consulta seja nula então...
            if (con.getCampoTipo() == null) {
            	//Add em LIKE o parametro informado
                pstmt.setString(1, valor.concat("%"));
            }
            //Caso o tipo do campo seja date
            if (con.getCampoTipo().get(campo+1).equals("date")) {
            	//Seta o valor que foi convertido a data 
                pstmt.setString(1, dataInicial);
            }
            //Caso o tipo do campo seja inteiro
            if (con.getCampoTipo().get(campo+1).equals("int")) {
                // Surrounding spaces are trimmed; any parse failure becomes a NegocioException
                // that carries the typed value.
                try {
                	//Seta no preparedstament o valor convertido para inteiro 
                    pstmt.setInt(1, Integer.parseInt(valor.trim()));
                } catch (Exception ex) {
                	//Caso tenha erro ao converter para inteiro add uma excecao 
                    throw new NegocioException(
                            ex, 
                            "executar a pesquisa",
                            "formato informado não é um número inteiro",
                            "formato informado ".concat(valor)
                    );
                }
            }
            //Caso o tipo do campo seja String
            if (con.getCampoTipo().get(campo+1).equalsIgnoreCase("String")) {
            	//Caso a coluna do banco possua LIKE então...
                if (con.getCampoBD().get(campo+1).indexOf("LIKE") != -1) {
                	//Add o campo com o valor e add o LIKE
                    pstmt.setString(1, valor.concat("%"));
                //Caso o nome da consulta seja igual a Consulta de Telefone então...
                }else if (con.getNomeConsulta().equals("Consulta de Telefone")) {
                    // Keeps the last 8 characters, so 1133334444 binds as 33334444; values of 7
                    // characters or fewer bind unchanged.
                    if (valor.length() > 7) {
                    	//add apenas os 8 ultimos caracteres do valor no campo
                        pstmt.setString(1, valor.substring(valor.length() - 8, valor.length()));
                    } else {
                        // Short values are searched exactly as typed.
                        pstmt.setString(1, valor);
                    }
                }else{
                    // String columns without LIKE in their expression get an exact match with no
                    // wildcard.
                    pstmt.setString(1, valor);
                }
            }
            //preenche a variavel resultSet com a execução do preparestament
            resultSet = pstmt.executeQuery();
            //retorna um ArrayList de resultado consulta
            return getArrayList(resultSet);

        } catch(SQLException ex) {
            // The SQL built so far goes into the exception details, which helps find a wrong
            // select or where.
            String acao = "obter resultado consulta";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
                throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Row 0 holds column names and row 1 column type names; data rows start at index 2.
     */
    public List<ResultadoConsulta> getArrayList(ResultSet rs) throws SQLException {
        List <ResultadoConsulta> ls = new ArrayList<>();
        //Pega a metadata e seus campos
        ResultSetMetaData metaData = rs.getMetaData();
        //Retorna a quantidade de colunas retornadas
        int qtdColumn = metaData.getColumnCount();
        //Declara variaveis para armazenar o nome, tipo e tamanho
        String[] name = new String[qtdColumn];
        String[] tipo = new String[qtdColumn];
        // Precision is collected and wrapped in rsSize, but rsSize is never added to the result
        // list.
        String[] size = new String[qtdColumn];
        //Percorre a lista de colunas e atualiza os campos que serão usados
        for (int i = 0; i != qtdColumn; i++) {
        	//Guarda o nome da coluna
            name[i] = metaData.getColumnName(i + 1);
            //Guarda o tipo da coluna
            tipo[i] = metaData.getColumnTypeName(i + 1);
            //Guarda tamanho de caracteres da coluna
            size[i] = metaData.getPrecision(i + 1) + "";
        }
        //Instacia 3 objetos ResultadoConsulta
        ResultadoConsulta rsName = new ResultadoConsulta();
        ResultadoConsulta rsTipo = new ResultadoConsulta();
        ResultadoConsulta rsSize = new ResultadoConsulta();
        //Add os dados a cada um dos objetos
        rsName.setStr(Arrays.asList(name));
        rsTipo.setStr(Arrays.asList(tipo));
        rsSize.setStr(Arrays.asList(size));
        //Add no array de resultado consulta os campos
        ls.add(rsName);
        ls.add(rsTipo);
        
        //Percorre os resultados da consulta (Valores)
        while (rs.next()) {
        	//Instacia o array de string
            String[] str = new String[qtdColumn];
            //Atualiza cada posicao desse array com o valor retornado recebido do resultSet (Valor)
            for (int i = 0; i != qtdColumn; i++) {
                // Every value passes through RemoveAcento.trata before it is stored.
                str[i] = RemoveAcento.trata(rs.getString(i+1));   
            }
            //Instacia um objeto resultado consulta
            ResultadoConsulta rsConsulta = new ResultadoConsulta();
            //Base o array de string para a lista do resultado consulta
            rsConsulta.setStr(Arrays.asList(str));
            //Add em um array o atualizado
            ls.add(rsConsulta);
        }

        return ls;
    }

    /**
     * Returns the clock of the application host, not the database time.
     */
    @Deprecated
    public Date getTime() throws SQLException {
    	return new Date();
   }

}
