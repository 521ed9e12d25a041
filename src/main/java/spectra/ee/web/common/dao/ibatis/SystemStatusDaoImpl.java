/*
 * Fetches a raw List by passing the module name to one named iBATIS mapped statement as its
 * parameter object. The SqlMapClient comes from SqlMapperWebApi when the object is built.
 */
package spectra.ee.web.common.dao.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.List;

import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.ee.web.common.dao.ISystemStatusDao;

public class SystemStatusDaoImpl implements ISystemStatusDao {
	/**
	 * The constructor assigns this, so the query method needs no setup call before use.
	 */
	SqlMapClient sqlMap = null;
	/**
	 * Default Constructor 
	 */
	public SystemStatusDaoImpl() {
		sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();		
	}
	
	public List selectSystemStatusListForWebConfig (String moduleName)throws SQLException {
		return sqlMap.queryForList("SystemStatus.selectSystemStatusListForWebConfig",moduleName );
	}

}
