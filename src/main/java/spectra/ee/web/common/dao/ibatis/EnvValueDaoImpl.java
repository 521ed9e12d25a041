package spectra.ee.web.common.dao.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.List;

import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.ee.web.common.dao.IEnvValueDao;

public class EnvValueDaoImpl implements IEnvValueDao {
	SqlMapClient sqlMap = null;
	public EnvValueDaoImpl() {
		// Takes its client from SqlMapperWebApi when built; the DAO holds no other state.
		sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();
	}
	
	public List selectEnvValueListForWebConfig(String targetId) throws SQLException{
		// The target id goes to the mapped statement as its only parameter object.
		return sqlMap.queryForList("EnvValue.selectEnvValueListForWebConfig", targetId);
	}
}
