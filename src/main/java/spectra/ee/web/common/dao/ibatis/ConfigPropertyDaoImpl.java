/*
 * Implements the parameterless lookup by running one named iBATIS mapped statement through a
 * SqlMapClient, which the constructor takes from SqlMapperWebApi.
 */
package spectra.ee.web.common.dao.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.List;

import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.ee.web.common.dao.IConfigPropertyDao;

public class ConfigPropertyDaoImpl implements IConfigPropertyDao {
	SqlMapClient sqlMap = null;
	public ConfigPropertyDaoImpl() {
		sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();
	}
	
	public List selectConfigPropertyListForWebConfig()throws SQLException{
		// The statement gets a null parameter object because the query takes no input.
		return sqlMap.queryForList("ConfigProperty.selectConfigPropertyListForWebConfig", null);
	}

}
