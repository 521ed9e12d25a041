package spectra.base.sql.ibatis;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.h2.tools.RunScript;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import spectra.base.BaseConfig;
import spectra.base.util.StringUtil;

/**
 * Holds the SqlMapClient shared by the web API (SqlMapConfig.xml over the JDBC_* settings).
 */
public class SqlMapperWebApi {
	/** Schema and seed scripts, run in this order when the database is empty. */
	private static final String[] DB_SCRIPTS = { "db/config.sql", "db/node_kb.sql", "db/qna.sql", "db/survey.sql" };

	private static SqlMapClient sqlMap;

	/**
	 * @return the shared SqlMapClient, built on the first call (creating the database when it is empty)
	 */
	public static synchronized SqlMapClient getSqlMapWebApiInstance() {
		if (sqlMap == null) {
			Properties props = new Properties();
			props.setProperty("driver", "org.h2.Driver");
			props.setProperty("url", StringUtil.defaultString(BaseConfig.getString("JDBC_URL")));
			props.setProperty("username", StringUtil.defaultString(BaseConfig.getString("JDBC_USER")));
			props.setProperty("password", StringUtil.defaultString(BaseConfig.getString("JDBC_PASSWORD")));
			try {
				createDatabaseIfEmpty(props);
				try (Reader reader = Resources.getResourceAsReader("SqlMapConfig.xml")) {
					sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader, props);
				}
			} catch (Exception e) {
				throw new IllegalStateException("SqlMapClient cannot be built : " + e, e);
			}
		}
		return sqlMap;
	}

	/**
	 * Runs the db scripts found on the classpath when table T_SYSTEM_STATUS does not exist.
	 */
	private static void createDatabaseIfEmpty(Properties props) throws Exception {
		Class.forName(props.getProperty("driver"));
		try (Connection con = DriverManager.getConnection(props.getProperty("url"), props.getProperty("username"), props.getProperty("password"))) {
			if (hasSystemStatusTable(con)) {
				return;
			}
			for (String script : DB_SCRIPTS) {
				InputStream in = SqlMapperWebApi.class.getClassLoader().getResourceAsStream(script);
				if (in != null) {
					try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
						RunScript.execute(con, reader);
					}
				}
			}
		}
	}

	private static boolean hasSystemStatusTable(Connection con) throws SQLException {
		try (Statement stmt = con.createStatement();
				ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'T_SYSTEM_STATUS'")) {
			rs.next();
			return rs.getInt(1) > 0;
		}
	}
}
