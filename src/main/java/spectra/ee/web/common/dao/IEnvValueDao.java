package spectra.ee.web.common.dao;

import java.sql.SQLException;
import java.util.List;

public interface IEnvValueDao {
	/**
	 * The target id is the only parameter of the lookup.
	 */
	public List selectEnvValueListForWebConfig(String targetId)throws SQLException;

}
