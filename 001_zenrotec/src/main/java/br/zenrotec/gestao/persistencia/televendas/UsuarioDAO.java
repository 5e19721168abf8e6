/*
 * Reads and updates telesales user records over the JDBC connection it is given, and checks logins
 * and permissions. Passwords are stored through the reversible character shift in Crypt and
 * compared after DeCrypt, except for user code 1, which is checked against SenhaDia.getSenhaDia().
 * getUsuarioLogin, getUsuarioById and getUsuarioGestaoById run their queries and hand the cursor
 * to setObjetoUsuario, which builds the Usuario. The two validarOperacao overloads first load the
 * user and then look up the user's function and operation pair in TELE_SISTEMA_OPERACAO_FUNCAO.
 * The static isOperacao helpers wrap those checks and turn a NegocioException into false.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.SenhaDia;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.UsuarioFuncao;
import br.zenrotec.orcamento.entidade.televendas.UsuarioTeleVendas;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UsuarioDAO extends ObjetoDAO {
	/**
	 * Password used by setObjetoUsuario, which checks it only when it is non-null. Only
	 * getUsuarioLogin assigns it. getUsuarioById and getUsuarioGestaoById leave it as it is, so on
	 * a new instance they skip the check, but after a login call on the same instance they test
	 * the last password given.
	 */
	private String senha;
	
	public UsuarioDAO(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Shifts each character by an offset chosen by its position, repeating every six characters.
	 * salasana stays 0, so each offset is a constant: position 1 becomes code minus 4, position 2
	 * plus 6, position 3 plus 1, position 4 plus 7, position 5 unchanged and position 6 plus 2.
	 * For example, "A" (65) becomes "=" (61). DeCrypt applies the opposite offsets.
	 */
	private String Crypt(String senha) {
		int grupo =0;
		int caractere = 0;
		int salasana= 0;
		int sana = 0;
		String resultado = "";
		
		for(int indice=1;senha.length()>=indice;indice++) {
			char[] aux = senha.substring(indice-1, indice).toCharArray();
		
			sana = aux[0];
			grupo+=1;
			
			// grupo runs 1,2,3,4,5,0 for positions 1 to 6 and then repeats, so the same string
			// always maps to the same output.
			if (grupo == 6) {
				grupo = 0;
			}
			
			   caractere = 0;
		
			   if (grupo == 0) {
					caractere = (sana - (salasana -2));
				}
				if (grupo == 1) {
					caractere = (sana + (salasana -5));
				}
				if (grupo == 2) {
					caractere = (sana - (salasana -4));
				}
				if (grupo == 3) {
					caractere = (sana + (salasana -2));
				}
				if (grupo == 4) {
					caractere = (sana - (salasana -3));
				}
				if (grupo == 5) {
					caractere = (sana + (salasana -5));
				}
			
				// Adding grupo is part of the offset, so DeCrypt must subtract it after its own
				// step to reverse this.
				caractere+= grupo;
				resultado += ((char)caractere);
		}
	
		return resultado;
	}
	
	/**
	 * Inverse of Crypt, using the same six-position cycle with the opposite signs. Position 1 adds
	 * 4, position 2 subtracts 6, position 3 subtracts 1, position 4 subtracts 7, position 5 is
	 * unchanged and position 6 subtracts 2. For example, "=" (61) gives back "A" (65).
	 */
	public String DeCrypt(String senha) {
		int sana = 0;
		int salasana= 0;
		int grupo = 0;
		int caractere = 0;
		String resultado = "";
		
		for(int indice=1;senha.length()>=indice;indice++) {
			char[] aux = senha.substring(indice-1, indice).toCharArray();
			
			sana= aux[0];
			grupo+=1;
			
			if (grupo == 6) {
				grupo = 0;
			}
			
			caractere = 0;
			
			if (grupo == 0) {
				caractere = (sana + (salasana -2));
			} else if (grupo == 1) {
				caractere = (sana - (salasana -5));
			} else if (grupo == 2) {
				caractere = (sana + (salasana -4));
			} else if (grupo == 3) {
				caractere = (sana - (salasana -2));
			} else if (grupo == 4) {
				caractere = (sana + (salasana -3));
			} else if (grupo == 5) {
				caractere = (sana - (salasana -5));
			}
			
			// Removing grupo after the branch undoes the grupo that Crypt added, and this order is
			// what makes the two methods exact inverses.
			caractere -= grupo;
			resultado += ((char)caractere);
	
		}

	   return resultado;
	  
	}
	
	/*** Traz os usuários para validar o login de acesso     ***/
	public Usuario getUsuarioLogin(int cdUsu, String senha) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" SELECT TELE_GLB_USU.CD_USU, GLB_USU.CD_CARGO, GLB_USU.NM_USU, TELE_GLB_USU.SENHA, ");
			// DIASSENHA counts the days left before the password expires. A password changed 30
			// days ago gives 90 - 30 = 60.
			sql.append(" GLB_USU.USU_TELE, TELE_GLB_USU.PERC_DESC , (90 - DATEDIFF(day,DT_ULT_SENHA,getDate()) ) 'DIASSENHA' , ");
			sql.append(" TELE_GLB_USU.CD_FUNCAO, ISNULL(FP_FUNC.CD_FUN,0) AS CD_FUN, DT_ULT_SENHA ");
			sql.append(" FROM GLB_USU ");
			sql.append(" INNER JOIN TELE_GLB_USU ON GLB_USU.CD_USU = TELE_GLB_USU.CD_USU "); 			
			// These conditions sit on the inner join, so a user whose password is more than 90
			// days old, or whose STATUS is 1, returns no row. setObjetoUsuario then returns null.
			sql.append(" AND DATEDIFF(day,DT_ULT_SENHA,getDate()) <= 90 ");
			sql.append(" AND TELE_GLB_USU.STATUS <> 1 ");
			sql.append(" LEFT OUTER JOIN FP_FUNC ON GLB_USU.CD_USU = FP_FUNC.CD_FUNC_USU ");			
			sql.append(" WHERE GLB_USU.CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);

			resultSet = pstmt.executeQuery();
			// The password must be stored before setObjetoUsuario runs, because that method reads
			// it from the field and not from a parameter.
			this.senha = senha;
			
			return setObjetoUsuario(resultSet);
		} catch (SQLException ex) {
			String acao = "obter informações do usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}	
	
	/**
	 * Returns true or throws. It throws NegocioException when the user has no active, unexpired
	 * telesales row or the password does not match, and PersistenciaException when there is an SQL
	 * error.
	 */
	public boolean validaUsuarioLogin(int cdUsu, String senha) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_USU, B.SENHA ");			
			sql.append(" FROM GLB_USU A ");
			sql.append(" INNER JOIN TELE_GLB_USU B ON A.CD_USU=B.CD_USU ");
			sql.append(" AND DATEDIFF(day,DT_ULT_SENHA,getDate()) <= 90 ");
			sql.append(" AND B.STATUS <> 1 ");
			sql.append(" WHERE A.CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);

			resultSet = pstmt.executeQuery();
			
			if (!resultSet.next()) {
				throw new NegocioException("executar a ação", "usuário não cadastrado");
			} else {
				// User code 1 has no stored password to check. It must match the value from
				// SenhaDia.getSenhaDia(), ignoring case.
				if (cdUsu == 1) {
					if (!senha.equalsIgnoreCase(SenhaDia.getSenhaDia()))
						throw new NegocioException("executar a ação", "senha do dia informada é inválida");
				} else {
					// The given plain text is compared with the stored value after decoding,
					// ignoring case, so "abc" and "ABC" both pass.
					if (!senha.equalsIgnoreCase(DeCrypt(resultSet.getString("SENHA"))))
						throw new NegocioException("executar a ação", "senha informada é inválida");
				}
			}
			
			return true;
		} catch (SQLException ex) {
			String acao = "validar usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}	

	/**
	 * Reads at most one row. It returns null when there is no row, or when the password field is
	 * set and does not match. Otherwise it copies the columns into a Usuario with its
	 * UsuarioFuncao and UsuarioTeleVendas.
	 */
	private Usuario setObjetoUsuario(ResultSet rs) throws SQLException{
		Usuario usuario = null;
		boolean valid = true;

		if(rs.next()){
			// Validar a senha apenas se foi informada
			if (senha != null) {
				// Here the code-1 check uses equals, so it is case-sensitive. Other users are
				// compared ignoring case against the decoded SENHA column.
				valid = (rs.getInt("CD_USU") == 1 ? (senha.equals(SenhaDia.getSenhaDia())) : senha.equalsIgnoreCase(DeCrypt(rs.getString("SENHA"))));
			}
			if (valid) {
				usuario = new Usuario();
				
				usuario.setCdUsu(rs.getInt("CD_USU"));
				usuario.setCdCargo(rs.getInt("CD_CARGO"));
				usuario.setNmUsu(rs.getString("NM_USU"));
				// The password is stored on the object still encoded. isOperacao decodes it before
				// validating again.
				usuario.setSenha(rs.getString("SENHA")); 
				usuario.setUsuTele(rs.getInt("USU_TELE"));
				usuario.setDiasTrocarSenha(rs.getInt("DIASSENHA"));
				usuario.setCdVendedor(rs.getInt("CD_FUN"));
				usuario.setDtUltSenha(rs.getDate("DT_ULT_SENHA"));	
				UsuarioTeleVendas usuarioTeleVendas = new UsuarioTeleVendas();
				
				UsuarioFuncao usuFuncao = new UsuarioFuncao();
				usuFuncao.setCdFuncao(rs.getInt("CD_FUNCAO"));
				usuario.setUsuarioFuncao(usuFuncao);
				
				usuarioTeleVendas.setCdUsu(rs.getInt("CD_USU"));
				usuarioTeleVendas.setPercDesc(rs.getInt("PERC_DESC"));
				usuario.setUsuarioTeleVendas(usuarioTeleVendas);
			}
			else usuario = null;
		}

		return usuario;
	}

	/**
	 * Encodes the new password with Crypt, writes it and resets DT_ULT_SENHA to the database's
	 * current date. This restarts the 90-day window used by the login queries.
	 */
	public boolean AlterarSenha(int cdUsuario, String senha) throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		int alterado = 0;
		
		
		try{
			sql = new StringBuffer();
			
			sql.append(" UPDATE TELE_GLB_USU");
			sql.append(" SET SENHA = ? , ");
			sql.append(" DT_ULT_SENHA = getDate() ");
			sql.append(" WHERE CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setString(1, Crypt(senha));		
			pstmt.setInt(2, cdUsuario);
			
			alterado = pstmt.executeUpdate();			
			// Returns false when no TELE_GLB_USU row has that code. No row is inserted in that
			// case.
			return (alterado > 0);
		}catch(SQLException ex){
			String acao = "alterar senha usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}

	
	/**
	 * Inserts the telesales row for an existing user code. The caller must set UsuarioFuncao and
	 * UsuarioClassificacao on the object, because both are read here. SENHA and DT_ULT_SENHA are
	 * not written, so the new row has no password until AlterarSenha is called.
	 */
	public ResultadoEM adicionarUsuario(Usuario usuario) throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
	
		
		try{
			sql = new StringBuffer();
			
			// Adiciona Usuário
			
			sql.append(" insert into Tele_Glb_USU(CD_USU,PERC_DESC,CD_FUNCAO,CD_CLASSIFICACAO) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1,usuario.getCdUsu());
			pstmt.setInt(2, usuario.getPercDesc());
			pstmt.setInt(3, usuario.getUsuarioFuncao().getCdFuncao());
			pstmt.setInt(4, usuario.getUsuarioClassificacao().getCdClassificacao());
			
			pstmt.execute();
			
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			
			return resultado;
		}catch(SQLException ex){
			String acao = "adicionar usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Updates the discount, function and classification of one user. It reports success even when
	 * no row matches, because the update count is not checked.
	 */
	public ResultadoEM alterarUsuario(Usuario usuario) throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		
		try{
			sql = new StringBuffer();
			
			// Altera dados do Usuário
			
			sql.append(" UPDATE Tele_Glb_USU ");
			sql.append(" SET ");
			sql.append(" PERC_DESC = ? , ");
			sql.append(" CD_FUNCAO = ? , ");
			sql.append(" CD_CLASSIFICACAO = ?  ");
			sql.append(" WHERE CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, usuario.getPercDesc());
			pstmt.setInt(2, usuario.getUsuarioFuncao().getCdFuncao());
			pstmt.setInt(3, usuario.getUsuarioClassificacao().getCdClassificacao());
			pstmt.setInt(4,usuario.getCdUsu());			
			
			pstmt.execute();
			
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			
			return resultado;
		}catch(SQLException ex){
			String acao = "alterar dados do usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}	
	
	/**
	 * Checks whether a requested discount is within the user's stored limit.
	 */
	public boolean validarDescontoSupervisor(int cdUsu, BigDecimal percDesc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT PERC_DESC ");
			sql.append(" FROM TELE_GLB_USU ");
			sql.append(" WHERE CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);

			resultSet = pstmt.executeQuery();
			
			// Returns true when percDesc is less than or equal to PERC_DESC, and false when the
			// user has no row. With a limit of 10, a request of 5 returns true and a request of 12
			// returns false.
			return (!resultSet.next()) ? false : (percDesc.compareTo(resultSet.getBigDecimal("PERC_DESC")) <= 0); 
		}catch(SQLException ex){
			String acao = "validar desconto supervisor";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}		
	}
	
	/**
	 * Unlike getUsuarioLogin, this query has no expiry or STATUS filter, so expired or blocked
	 * users are still returned.
	 */
	public Usuario getUsuarioById(int cdUsu) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT TELE_GLB_USU.CD_USU, GLB_USU.CD_CARGO, GLB_USU.NM_USU, TELE_GLB_USU.SENHA, GLB_USU.USU_TELE, ");
			sql.append(" DT_ULT_SENHA, TELE_GLB_USU.PERC_DESC , (90 - DATEDIFF(day,TELE_GLB_USU.DT_ULT_SENHA,getDate()) ) AS 'DIASSENHA' ,");
			sql.append(" TELE_GLB_USU.CD_FUNCAO, ISNULL(FP_FUNC.CD_FUN,0) AS CD_FUN ");
			sql.append(" FROM GLB_USU ");
			sql.append(" JOIN TELE_GLB_USU ON GLB_USU.CD_USU = TELE_GLB_USU.CD_USU ");
			sql.append(" LEFT OUTER JOIN FP_FUNC ON GLB_USU.CD_USU = FP_FUNC.CD_FUNC_USU ");
			sql.append(" WHERE GLB_USU.CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);

			resultSet = pstmt.executeQuery();
			
			return setObjetoUsuario(resultSet);
		}catch(SQLException ex){
			String acao = "obter dados do usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	public Usuario getUsuarioGestaoById(int cdUsu) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT GLB_USU.CD_USU, GLB_USU.CD_CARGO, GLB_USU.NM_USU, GLB_USU.SENHA, GLB_USU.USU_TELE, ");
			sql.append(" DT_ULT_SENHA, TELE_GLB_USU.PERC_DESC , (90 - DATEDIFF(day,TELE_GLB_USU.DT_ULT_SENHA,getDate()) ) AS 'DIASSENHA' ,");
			sql.append(" TELE_GLB_USU.CD_FUNCAO, ISNULL(FP_FUNC.CD_FUN,0) AS CD_FUN ");
			sql.append(" FROM GLB_USU ");
			// The left join also returns users without a telesales row. Their telesales integer
			// columns then read as 0, and SENHA comes from GLB_USU instead of TELE_GLB_USU.
			sql.append(" LEFT OUTER JOIN TELE_GLB_USU ON GLB_USU.CD_USU = TELE_GLB_USU.CD_USU ");
			sql.append(" LEFT OUTER JOIN FP_FUNC ON GLB_USU.CD_USU = FP_FUNC.CD_FUNC_USU ");
			sql.append(" WHERE GLB_USU.CD_USU = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);

			resultSet = pstmt.executeQuery();
			
			return setObjetoUsuario(resultSet);
		}catch(SQLException ex){
			String acao = "obter dados do usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	
	
	public String getUsuarioName(int cdUsu) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT NM_USU ");
			sql.append(" FROM GLB_USU");
			sql.append(" WHERE CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);

			resultSet = pstmt.executeQuery();
			
			// Returns an empty string, not null, when the code does not exist.
			return !resultSet.next() ? "" : resultSet.getString(1);
		}catch(SQLException ex){
			String acao = "obter nome do usuário";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/*** Validar operação ***/
	public ResultadoEM validarOperacao(int cdUsu, String senha, int operacao) throws AplicacaoException{
		// getUsuarioLogin returns null for an unknown user, an expired or blocked user, or a wrong
		// password. All of these are reported as the same business error.
		Usuario usuario = getUsuarioLogin(cdUsu, senha);
		
		if (usuario == null) {
			throw new NegocioException("executar a operação", "Usuário inválido ou validade da senha expirada");
		}
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT CD_FUNCAO FROM TELE_SISTEMA_OPERACAO_FUNCAO ");
			sql.append(" WHERE CD_FUNCAO = ? AND CD_OPERACAO = ?");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, usuario.getUsuarioFuncao().getCdFuncao());
			pstmt.setInt(2, operacao);
			
			resultSet = pstmt.executeQuery();
			
			// Authorisation depends only on the user's function code. Any row for that function
			// and operation pair allows the operation.
			if (!resultSet.next()) {
				throw new NegocioException("executar a operação", "Usuário não autorizado a executar operação");
			} 
			
			return new Resultado(true);
		}catch(SQLException ex){
			String acao = "validar a operação";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	public ResultadoEM validarOperacao(int cdUsu, int op) throws AplicacaoException {
		// Same permission check as the overload above, but it loads the user with getUsuarioById,
		// so no password is required and expiry is not applied.
		Usuario usuario = getUsuarioById(cdUsu);
		
		if (usuario == null) {
			throw new NegocioException("executar a operação", "Usuário inválido ou validade da senha expirada");
		}
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT CD_FUNCAO FROM TELE_SISTEMA_OPERACAO_FUNCAO ");
			sql.append(" WHERE CD_FUNCAO = ? AND CD_OPERACAO = ?");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, usuario.getUsuarioFuncao().getCdFuncao());
			pstmt.setInt(2, op);			
			
			resultSet = pstmt.executeQuery();
			
			if (!resultSet.next()) {
				throw new NegocioException("executar a operação", "Usuário não autorizado a executar operação");
			} 
			
			return new Resultado(true);
		}catch(SQLException ex){
			String acao = "validar a operação";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally{
			super.fecharCursores(resultSet, pstmt);
		}	
	}
	
	/**
	 * Passes the Usuario's stored password to validarOperacao as it is. A NegocioException,
	 * meaning invalid user, wrong password or no permission, yields false.
	 */
	public static boolean isOperacaoNoCrypt(Connection con, Usuario usuario, int op) throws AplicacaoException {
		boolean isOperacao = false;		
		UsuarioDAO usuarioDao = new UsuarioDAO(con);
		String senha = "";		
		
		try{
			senha = usuario.getSenha();			
			isOperacao = usuarioDao.validarOperacao(usuario.getCdUsu(),senha,op).getSucesso();
			
		} catch(NegocioException e) {}	
		
		return isOperacao;
	}
	
	/**
	 * Decodes the stored password first, so that getUsuarioLogin, which decodes the database value
	 * and compares, sees two plain texts. Business errors yield false.
	 */
	public static boolean isOperacao(Connection con, Usuario usuario, int op) throws AplicacaoException{
		boolean isOperacao = false;		
		UsuarioDAO usuarioDao = new UsuarioDAO(con);
		String senha = "";		
		
		try
		{
			senha = usuarioDao.DeCrypt(usuario.getSenha());
			isOperacao = usuarioDao.validarOperacao(usuario.getCdUsu(),senha,op).getSucesso();
		}
		catch(NegocioException e) {}
		
		return isOperacao;
	}
	
	public static boolean isOperacaoNoCryptNoSenha(Connection conexao,Usuario usu, int op) throws AplicacaoException {
		// Apenas verifica se o usuário tem permissão à operação, sem solicitar senha
		
		boolean isOperacao = false;		
		UsuarioDAO usuarioDao = new UsuarioDAO(conexao);
		String senha = "";		
		
		try{
			senha = usu.getSenha();
			// Calls the overload that takes no password. Any NegocioException it throws yields
			// false.
			isOperacao = usuarioDao.validarOperacao(usu.getCdUsu(), op).getSucesso();
			
		} catch(NegocioException e) {}	
		
		return isOperacao;
	}
}
