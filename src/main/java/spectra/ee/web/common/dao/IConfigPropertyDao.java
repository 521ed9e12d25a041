/*
 * Declares one parameterless query that returns an untyped List and may throw SQLException.
 */
package spectra.ee.web.common.dao;

import java.sql.SQLException;
import java.util.List;

public interface IConfigPropertyDao {
	public List selectConfigPropertyListForWebConfig()throws SQLException;
}
