/*
 * Lists Attach rows matching a filter Attach and replaces each row's attachPath with a token.
 * Encrypt.crypt encrypts the path and name pair with the configured key, and the result is
 * URL-encoded. Rows come back in query order in a new list.
 */
package spectra.ee.web.common.service;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import spectra.base.licensemanager.Encrypt;
import spectra.base.log.Logger;
import spectra.ee.EEWebConfig;
import spectra.ee.commons.common.model.Attach;

public class AttachWebService extends AttachServiceBase{
	
	private static Logger logger = Logger.getLoggerInstance(AttachWebService.class.getName());
	
	/**
	 * 첨부파일 조회
	 * @param Attach	attach
	 * @return List 		results
	 */
    public List selectAttachList(Attach attach) throws Exception{
    	ArrayList results = new ArrayList();
		
		try{
			List list = sqlMap.queryForList("Attach.selectAttachList",attach);
			
			if(list!=null){
				List newList = null;
				// Reused for every row; both entries are overwritten before each crypt call.
				String[] strFile  = new String[2];
				String cryptFilePath = "";

				for(int i=0;i<list.size();i++){
					Attach atc = (Attach)list.get(i);
					strFile[0] = atc.getAttachPath();
					strFile[1] = atc.getAttachName();
					cryptFilePath = Encrypt.crypt(strFile,EEWebConfig.getEncryptKey(),"UTF-8");
					// The one-argument URLEncoder.encode uses the platform default charset.
					cryptFilePath = URLEncoder.encode(cryptFilePath);
					atc.setAttachPath(cryptFilePath);
					results.add(atc);
				}
				
			}
		}catch(SQLException e){
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
				
		return results;
	}
}
