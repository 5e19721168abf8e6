package br.zenrotec.gestao.persistencia.televendas;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * The central televendas database's stand-in for the tests: a fresh H2 in MSSQLServer mode with
 * db/central-h2.sql loaded. H2 runs TOP, GETDATE, ISNULL and DATEDIFF, but not T-SQL's column
 * aliases written as string literals (ISNULL(X,0) 'X', ... AS 'DIASSENHA'); the connection handed
 * to the DAOs writes those as quoted identifiers before H2 prepares the statement, and leaves every
 * other text of the SQL as it is.
 */
final class CentralH2 {

	/**
	 * A new number per call gives each test its own database; one name would share a database
	 * while any connection to it is open.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();
	/**
	 * Matches a quoted alias after ')', AS, END or '+ 1': ISNULL(X,0) 'X' becomes ISNULL(X,0) "X".
	 * Only word characters match, so an alias with a space stays untouched.
	 */
	private static final Pattern ALIAS_LITERAL = Pattern.compile("(?i)(\\)\\s*(?:AS\\s+)?|\\bAS\\s+|\\bEND\\s+|\\+\\s*1\\s+)'(\\w+)'");

	private CentralH2() {
	}

	static Connection abrir() throws Exception {
		// DB_CLOSE_DELAY=0 drops the database when its last connection closes.
		Connection h2 = DriverManager.getConnection("jdbc:h2:mem:central" + SEQ.incrementAndGet()
				+ ";MODE=MSSQLServer;DB_CLOSE_DELAY=0", "sa", "");
		String script = new String(Files.readAllBytes(Paths.get("db", "central-h2.sql")), StandardCharsets.UTF_8);
		try (Statement st = h2.createStatement()) {
			// Whole-line -- comments go first, then the split is on every ';', so no statement in
			// the file may hold a semicolon inside a string literal.
			for (String comando : script.replaceAll("(?m)^--.*$", "").split(";")) {
				if (!comando.trim().isEmpty()) {
					st.execute(comando);
				}
			}
		}
		return (Connection) Proxy.newProxyInstance(CentralH2.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, metodo, args) -> {
					// Only prepare* calls are rewritten; SQL given to a Statement, as in executar,
					// reaches H2 unchanged.
					if (metodo.getName().startsWith("prepare") && args != null && args[0] instanceof String) {
						args[0] = ALIAS_LITERAL.matcher((String) args[0]).replaceAll("$1\"$2\"");
					}
					try {
						return metodo.invoke(h2, args);
					} catch (InvocationTargetException ex) {
						// Rethrows the driver's own SQLException, so callers never see the
						// reflection wrapper.
						throw ex.getCause();
					}
				});
	}

	/**
	 * Runs each command on a plain Statement, bypassing the alias rewrite, so commands must
	 * already be valid H2 SQL.
	 */
	static void executar(Connection con, String... comandos) throws SQLException {
		try (Statement st = con.createStatement()) {
			for (String comando : comandos) {
				st.execute(comando);
			}
		}
	}
}
