package spectra.ee.web.common.dao;

import java.sql.SQLException;
import java.util.List;

public interface ISystemStatusDao {
	/**
	 * Filters status rows by module name.
	 */
	public List selectSystemStatusListForWebConfig(String moduleName)throws SQLException;

}
