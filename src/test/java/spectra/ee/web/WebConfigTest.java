package spectra.ee.web;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.Test;

import spectra.base.sql.ibatis.SqlMapperWebApi;

public class WebConfigTest {

	static void execute(String sql) throws Exception {
		try (Connection con = SqlMapperWebApi.getSqlMapWebApiInstance().getDataSource().getConnection();
				Statement stmt = con.createStatement()) {
			stmt.executeUpdate(sql);
			con.commit();
		}
	}

	private static void setSearchCount(String value, String status) throws Exception {
		execute("UPDATE t_env_value SET env_value = '" + value + "' WHERE env_id = 'FAQ_SEARCH_RESULT_COUNT'");
		if (status != null) {
			execute("UPDATE t_system_status SET status_value = '" + status + "' WHERE status_id = 'ENV_VALUE_LAST_UPDATE'");
		}
	}

	@Test
	public void changedStatusRowReloadsEnvValuesAfterTheValidTerm() throws Exception {
		WebConfig.init("NODE0000000001", 2);
		try {
			assertEquals("10", WebConfig.getEnvValue("FAQ_SEARCH_RESULT_COUNT"));
			setSearchCount("12", null);
			Thread.sleep(3100);
			assertEquals("unchanged status: no reload", "10", WebConfig.getEnvValue("FAQ_SEARCH_RESULT_COUNT"));

			setSearchCount("12", "20260801000001");
			assertEquals("inside the valid term: no check", "10", WebConfig.getEnvValue("FAQ_SEARCH_RESULT_COUNT"));
			Thread.sleep(3100);
			assertEquals("12", WebConfig.getEnvValue("FAQ_SEARCH_RESULT_COUNT"));
		} finally {
			setSearchCount("10", "20260801000002");
			WebConfig.init("NODE0000000001", 30);
			WebConfig.rebuild();
		}
	}
}
