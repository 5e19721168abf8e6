package br.zenrotec.core.persistencia;

import br.zenrotec.core.util.file.PostgreConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * A fresh local database for a test class: made anew on the local PostgreSQL (127.0.0.1:5432, trust
 * auth) from db/schema.sql and db/dados.sql, with ConexaoLocal pointed at it.
 */
public final class BaseLocal {

    private static final String URL = "jdbc:postgresql://127.0.0.1:5432/";

    private BaseLocal() {
    }

    /** Creates the database and returns an open connection to it, for the test's own rows. */
    public static Connection criar(String nome) throws Exception {
        // Drop and create run from the postgres maintenance database, since PostgreSQL cannot drop
        // the database a session is connected to.
        try (Connection c = DriverManager.getConnection(URL + "postgres", "postgres", null);
                Statement st = c.createStatement()) {
            // WITH (FORCE) ends other sessions on the old database first, so a connection left
            // open by an earlier run does not block the drop.
            st.execute("DROP DATABASE IF EXISTS " + nome + " WITH (FORCE)");
            st.execute("CREATE DATABASE " + nome);
        }
        // nome is unquoted in the SQL above, which folds it to lower case, but used verbatim in
        // this URL, so it must be a lower-case identifier.
        Connection conexao = DriverManager.getConnection(URL + nome, "postgres", null);
        try (Statement st = conexao.createStatement()) {
            // Schema before data, since the rows need the tables; each file goes in a single
            // execute call.
            st.execute(Files.readString(Path.of("db/schema.sql")));
            st.execute(Files.readString(Path.of("db/dados.sql")));
        }
        PostgreConfig config = new PostgreConfig();
        config.setHostBase("127.0.0.1");
        config.setPortBase("5432");
        config.setDataBase(nome);
        config.setUserBase("postgres");
        // ConexaoLocal is a singleton, so every later connection in the JVM goes to this database
        // until its config is reset.
        ConexaoLocal.getInstance().setPostgreConfig(config);
        // The caller closes this connection; apagar's forced drop ends it regardless.
        return conexao;
    }

    public static void apagar(String nome) throws Exception {
        try (Connection c = DriverManager.getConnection(URL + "postgres", "postgres", null);
                Statement st = c.createStatement()) {
            st.execute("DROP DATABASE IF EXISTS " + nome + " WITH (FORCE)");
        }
    }
}
