/*
 * Stores and serves attachment files for the web layer. Uploads go through saveFile. It builds a
 * directory from getAttachBaseDir, getTypeDir and getDateDir, writes the stream under a GUID name
 * and returns an Attach describing the file without writing it to the database. Under the TYDIV
 * server structure the saved file is then posted to a separate attach server and the local copy is
 * removed. Downloads go through downloadFile, which finds the Attach row by kbId, processSeq and
 * attachSeq. It then either streams the local file with Range support and a bandwidth cap, or
 * relays the bytes fetched from the attach server. The iBATIS client in sqlMap is static and
 * shared by every instance and subclass.
 */
package spectra.ee.web.common.service;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

import spectra.base.BaseConfig;
import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.sql.ibatis.SqlMapperWebApi;
import spectra.base.util.DateUtil;
import spectra.base.util.FileUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.util.http.HttpTimeoutHandler;
import spectra.base.util.http.HttpURLRequester;
import spectra.base.web.download.ContentRange;
import spectra.base.web.download.LimitedBandwidthInputStream;
import spectra.base.web.download.RandomAccessFileBufferedInputStream;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.web.WebConfig;

/**
 * [업무구분]		
 * 첨부파일 관련 핵심적인 기능 클래스
 * 
 */

public class AttachServiceBase {
	private static Logger logger = Logger.getLoggerInstance("eewebapi."+AttachServiceBase.class.getName());
	/**
	 * Shared static iBATIS client used for every Attach query in this class and in subclasses such
	 * as AttachWebService.
	 */
	protected static SqlMapClient sqlMap = SqlMapperWebApi.getSqlMapWebApiInstance();
	/**
	 * Used by getDateDir to build date paths; the other methods here write '/' literally.
	 */
	protected final static String FILE_SEPERATOR = "/";
	/**
	 * Nothing in this class changes this private flag, so debugPrint echoes every message to
	 * standard output.
	 */
	private boolean isDebug = true;
	
    
    /**
     * 첨부파일조회
     * @param kbId			첨부파일별칭
     * @return List [Attach 객체]
     * </pre> 
     */
    public List selectAttachByKbId(String kbId) {
    	List list = null;
		// Any failure, including SQL errors, is logged with the kbId and swallowed, so callers get
		// null instead of an exception.
		try {
			list = sqlMap.queryForList("Attach.selectAttachByKbId", kbId);
		} catch (Exception e) {
			logger.trace(e, "kbId="+kbId);
		}
    	
		return list;
	}
    
    /**
     * 첨부파일 정보 조회
     * @param String		kbId
     * @return List			첨부파일 정보
     * </pre> 
     */
    public List selectAttachObjectList(String kbId) throws Exception{
    	List list = null;
    	try {
			list = sqlMap.queryForList("Attach.selectAttachObjectByKbId", kbId);
		} catch (SQLException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return list;
    }
    
	/**
	 * 첨부파일 한개 조회
	 * @param String		kbId
	 * @param int			processSeq
	 * @param int			attachSeq
	 * @return Attach		첨부파일 한개
	 * @throws Exception
	 * </pre> 
	 */
    public Attach selectAttachObject(String kbId, int processSeq, int attachSeq) throws Exception{
    	Attach resultAttach = null;
		// Loads every attachment of the kbId and scans them in order; the first row matching both
		// processSeq and attachSeq is returned, and null when none matches.
		List list = selectAttachObjectList(kbId);
		for(int i=0 ; i<list.size(); i++) {
			Attach attach = (Attach) list.get(i);
			if(attach.getProcessSeq()==processSeq && attach.getAttachSeq()==attachSeq) {
				resultAttach = attach;
				break;
			}
		}
		
		return resultAttach;
    }
	
    
   /**
    * 첨부파일 저장
    * @param InputStream inputStream 입력인자
    * @param String fileName  파일명
    * @param String uploadType  업로드타입
    * @return Attach
    * @throws Exception
    */
	public Attach saveFile(InputStream inputStream,String fileName,String uploadType) throws Exception {
		// A limit of 0 turns off the size check in the overload below.
		return saveFile(inputStream,fileName,uploadType, 0);
	}
   
   /**
    * 첨부파일 size체크 포함해서 업로드
    * 
    * @param inputStream
    * @param fileName
    * @param uploadType
    * @param limitSize
    * @return
    * @throws Exception
    */
	public Attach saveFile(InputStream inputStream,String fileName,String uploadType, int limitSize) throws Exception {
		
		//1. parameter check
		if(limitSize<0) {
			// A negative limit returns null before any directory or file is touched; zero means
			// unlimited.
			return null;
		}

		Attach resultAttach=null;
		boolean isLimitSizeOk = true;
		String currDateTimeStamp = DateUtil.getCurrDateTimeStamp();
		
		//2. attach directory save
		String attachBaseDir = this.getAttachBaseDir();
		String typeDir = this.getTypeDir(uploadType);
		String dateDir = this.getDateDir();
		// For uploadType qna this yields base + /qna/inbound/yyyy/MM/dd; missing levels are
		// created by mkdirs.
		String uploadAbsDir = attachBaseDir+typeDir+dateDir;
		File targetDir = new File(uploadAbsDir);
		if(!targetDir.exists()){
			targetDir.mkdirs();
		}
		
		//3. file name and extension
		String orgFileName = fileName;
		// Both slash styles are stripped so a full client path keeps only its last segment, e.g.
		// C:\docs\report.pdf becomes report.pdf.
		int pos = orgFileName.lastIndexOf("/");
		if(pos >= 0){
			orgFileName = orgFileName.substring(pos+1);
		}
		pos = orgFileName.lastIndexOf("\\");
		if(pos >= 0){
			orgFileName = orgFileName.substring(pos+1);
		}
		
		// 확장자 추출
		String fileExt = "";
		// The extension is the text after the last dot; a name with no dot gives an empty
		// extension and a stored name ending in a bare dot.
		int lastDotPosition = orgFileName.lastIndexOf(".");
		if(lastDotPosition>=0){
			fileExt = orgFileName.substring(lastDotPosition+1);
		} 
		
		// The stored name is a GUID with ':' and '-' changed to '_', so it does not depend on the
		// client's file name.
		String newFileNameOnly = Util.getGuid();
		newFileNameOnly = newFileNameOnly.replace(":", "_");
		newFileNameOnly = newFileNameOnly.replace("-", "_");
		
		String targetFileName = newFileNameOnly+"."+fileExt;
		String targetFileAbsPath = uploadAbsDir+"/"+targetFileName;
		// Only this base-relative path goes into the Attach; writeFile prepends a base directory
		// again when serving.
		String targetFileRelPath = typeDir+dateDir+"/"+targetFileName;
		
		//4. saved file to attach dir
		BufferedInputStream bis = new BufferedInputStream(inputStream);
		FileOutputStream fos = new FileOutputStream(targetFileAbsPath);
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		int readBytes = 0;
		long totalBytes =0;
		byte[] buf = new byte[8192];
		
		try {
			// Each 8192-byte chunk is written before the size check. With limitSize 10000 the
			// second read brings the total to 16384, the loop stops, and the partly written file
			// is removed below.
			while( (readBytes = bis.read(buf)) != -1){
				bos.write(buf,0,readBytes);
				bos.flush();
				totalBytes += readBytes;
				if(limitSize>0 && totalBytes>limitSize){
					isLimitSizeOk = false;
					break;
				}
			}
		} finally {
			// Only the output streams are closed here; the caller's inputStream is left open on
			// this path.
			bos.close();
			fos.close();
		}
		
		// Going over the limit deletes the partial file and returns null rather than throwing.
		if(isLimitSizeOk ==false) {
			// upload filesize constraint
			File savedFile = new File(targetFileAbsPath);
			if(savedFile.isFile()){
				savedFile.delete();
			}
			
			logger.debug("upload failed - filesize exceed ; limitSize="+limitSize);
			return null;
		}
		
		
		// 5. set to attac info 
		resultAttach = new Attach();
		resultAttach.setAttachName(orgFileName);
		resultAttach.setAttachExt(fileExt);
		resultAttach.setAttachPath(targetFileRelPath);
		resultAttach.setAttachSize(totalBytes);
		resultAttach.setCreatedDate(currDateTimeStamp);
		
		// Under TYDIV the saved file is sent to the attach server as a multipart POST with
		// domainId, uploadType and isGuidFileName N, then the local copy is deleted; the returned
		// Attach keeps the same relative path.
		if("TYDIV".equals(WebConfig.getEnvValue("COM_SERVER_STRUCTURE_TYPE"))) {
			String uploadUrl = WebConfig.getConfigValue("COMMON", "URL_WEBAPPS") + WebConfig.getConfigValue("COMMON", "ATTACH_UPLOAD_URL");
			File uploadFile = new File(targetFileAbsPath);
			HttpURLRequester httpurlrequester = new HttpURLRequester(uploadUrl);
			httpurlrequester.addParameter("domainId", WebConfig.getDomainId());
			httpurlrequester.addParameter("uploadType", uploadType);
			httpurlrequester.addParameter("isGuidFileName", "N");
			httpurlrequester.addFile("file", uploadFile);
			httpurlrequester.sendMultipartPost();
		    // Wrapping the caller's inputStream in a reader and closing it closes that stream as
		    // well.
		    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		    br.close();
		    uploadFile.delete();
		}    
		return resultAttach;
	}
	
	            
	/**
	 * 최종 날짜 디렉토리 path 정보 반환
	 * @return String
	 * </pre> 
	 */
	protected String getDateDir(){
		String dateDir ="";
		
		// The yyyyMMdd string is split into three path levels, giving /yyyy/MM/dd.
		String currDate = DateUtil.getCurrDate("yyyyMMdd");
		String year = currDate.substring(0,4);
		String month = currDate.substring(4,6);
		String day = currDate.substring(6,8);
		dateDir = FILE_SEPERATOR+year+FILE_SEPERATOR+month+FILE_SEPERATOR+day;
		
		return dateDir;
	}
	
	/**
	 * 첨부파일 디렉토리 경로 반환
	 * @return String
	 * </pre> 
	 */
	protected String getAttachBaseDir() throws Exception {
		// COM_ATTACH_DIR wins; otherwise the datafile home plus /attach is used, and an empty home
		// throws.
		String dirPath = WebConfig.getEnvValue("COM_ATTACH_DIR");
		if(StringUtil.isEmpty(dirPath)) {
			dirPath = BaseConfig.getDirDatafileHome()+"/attach";
			if(StringUtil.isEmpty(BaseConfig.getDirDatafileHome())) {
				throw new Exception("invalid attach home path env!");
			} 
		}
		// Backslashes become slashes and one trailing slash is removed, so C:\data\attach\ becomes
		// C:/data/attach, ready for a typeDir that starts with a slash.
		dirPath = StringUtil.replaceAll(dirPath, "\\", "/");
		if(dirPath.endsWith("/")) {
			dirPath = dirPath.substring(0,dirPath.length()-1);
		}
		return dirPath;
	}
	
	/**
	 * 첨부파일 업로드 타입에 따른 반환 디렉토리 정보
	 * @return String
	 * @throws Exception 
	 * </pre> 
	 */
	protected String getTypeDir(String uploadType) throws Exception{
		String typeDir = "";
		// Each known type maps to a fixed subdirectory; qna and qnaAgent share /qna but split into
		// inbound and outbound, and any other value, including null, throws.
		if("kb".equals(uploadType)){
			typeDir = "/kb";
		}else if("faq".equals(uploadType)){
			typeDir = "/faq";
		}else if("qna".equals(uploadType)){
			typeDir = "/qna/inbound";
		}else if("chat".equals(uploadType)){
			typeDir = "/chat/outbound";
		}else if("qnaAgent".equals(uploadType)){
			typeDir = "/qna/outbound";
		}else if("sendMail".equals(uploadType)){
			typeDir = "/qna/sendMail";
		}else{
			throw new Exception("parameter uploadType's value '"+uploadType+"' is invalid!");
		}
		return typeDir;
	}
	
	/**
	 *  첨부파일 다운로드
	 * @param HttpServletRequest request
	 * @param HttpServletResponse response
	 * @param String	kbId
	 * @param int		processSeq
	 * @param int 		attachSeq
	 * @return boolean 파일다운로드 성공여부
	 */
	public boolean downloadFile(HttpServletRequest request, HttpServletResponse response,
			String kbId, int processSeq, int attachSeq) {
		logger.info(LP.BEGIN);
		// True only means the chosen writer returned without throwing; writeFile handles a missing
		// disk file and copy errors itself, so those cases still return true.
		boolean result = false;
		
		String strFile[]  = new String[2]; // 0 : 경로, 1: 파일이름 
		try {
			Attach file = selectAttachObject(kbId, processSeq, attachSeq);
			// No matching row: the error page is written and false is returned.
			if(file==null) {
				errorPrintln(response,null);
				return false;
			}
			// Index 0 holds the relative path and index 1 the display name; writeFile rewrites
			// index 0 into a full path.
			strFile[0] = file.getAttachPath();
			strFile[1] = file.getAttachName();
			
			// Must follow the same switch as saveFile, which deletes the local copy under TYDIV.
			if("TYDIV".equals(WebConfig.getEnvValue("COM_SERVER_STRUCTURE_TYPE"))) {
				writeFileByAttachServer(request, response, strFile);
			}else {
				writeFile(request, response, strFile);
			}
			
			result = true;
		}catch (Exception fe) {
			fe.printStackTrace();
		}
		logger.info(LP.END);
		return result;
	}
	
	/**
	 * 첨부파일 출력
	 * @param HttpServletRequest request
	 * @param HttpServletResponse response
	 * @param String[] strFile
	 * @exception ServletException,IOException
	 */
	protected void writeFile(HttpServletRequest request, HttpServletResponse response, String[] strFile)  throws IOException, ServletException{
		byte[] b = new byte[1024];

		// The stored relative path is appended to this base as it is; the fallback is the
		// DIR_DATAFILE_HOME config value, with no /attach suffix added.
		String fileBase = WebConfig.getEnvValue("COM_ATTACH_DIR") ;
		if (StringUtil.isBlank(fileBase)) {
			fileBase = WebConfig.getConfigValue("COMMON", "DIR_DATAFILE_HOME");
		}
		
		// Defaults to true; Boolean.valueOf is true only for the text true, ignoring case, so
		// isAttach=false sends the body inline with a MIME type and no Content-Disposition.
		boolean isAttach = Boolean.valueOf(StringUtil.defaultString(request.getParameter("isAttach"), "true"));
		// This encoded name serves only the MIME lookup below; URLEncoder leaves dots alone, so
		// the extension survives.
		String strName = URLEncoder.encode(strFile[1],"UTF-8");
		
		if(isAttach){
			response.setContentType("application/octet-stream; charset=utf-8");
		}else{
			response.setContentType(getMimeTypeFromFileName(strName));
		}
		
		if (fileBase != null && fileBase.length() > 0 ) {
			strFile[0] = fileBase + strFile[0];
		} 
		
		String strHeader ="";
		String strClient = request.getHeader("User-Agent");
		
		debugPrint("Client ::::::::::::::: " + strClient);
		debugPrint(strFile[0]);
		String range= null;
		
		
		// MSIE 5.5 gets a header without the attachment token. Other MSIE versions get URL-encoded
		// names with spaces removed. Other clients get the UTF-8 bytes reread as Latin-1, so each
		// byte becomes one header character.
		if (strClient != null && strClient.indexOf("MSIE 5.5") > -1) {
			strName = URLEncoder.encode(strFile[1].replaceAll(" ", ""), "UTF-8");
			strHeader = "filename=\"" + strName + "\";";
		} else if (strClient != null && strClient.indexOf("MSIE") > -1) {
			strName = URLEncoder.encode(strFile[1].replaceAll(" ", ""), "UTF-8");
			strHeader = "attachment; filename=\"" + strName + "\";";
		} else {
			strName = new String(strFile[1].getBytes("UTF-8"), "latin1");
			strHeader = "attachment; filename=\"" + strName + "\";";
		}
		
		debugPrint("strHeader ::::::::: " + strHeader);
		
		if(isAttach){
			response.setHeader("Content-Disposition", strHeader);
		}
		
		
		InputStream in = null;
		//	request로 부터 해더 range input을 받아 올때 
		range = request.getHeader("range");
		
		File downFile = new File(strFile[0]);
		
		//	파일이 존재하면 정상적으로 값을 넘겨주고 존재 하지 않으면 에러 페이지를 뿌려줌
		if(downFile.isFile()){
			RandomAccessFileBufferedInputStream original = new RandomAccessFileBufferedInputStream(downFile);
			in= original;
			try{
				
			/*	클라이언트가 Range 헤더를 통해서 다운로드 받을 바이트 크기와 위치를 지정하면 HTTP 응답코드 206을 사용한다.
				Content-Length는 ContentRange 객체가 결정한 실제 컨텐츠 길이로 지정하고,
				Range 헤더 사용을 알리기 위해서 "Accept-Ranges" 헤더를 지정한다.
				ETag는 파일 경로의 MD5 값으로 지정한다.
				*/
				
				if(range == null){
					// Without Range the whole file is sent, declaring its full length.
					response.setContentLengthLong(downFile.length());
				}else{
					// With Range the reply is 206. The range is parsed against the file length to
					// set Content-Range and Content-Length, and the input is narrowed to that
					// slice.
					response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
					
					ContentRange content = ContentRange.parseRange(range, downFile.length());
					
					response.setHeader("Accept-Ranges", "bytes");
					response.setHeader("ETag", "W/\"" + Util.getMD5Checksum(downFile.getAbsolutePath()) + "\"");
					response.setHeader("Content-Range", content.toHeaderValue());
					response.setContentLengthLong(content.getContentLength());
					
					in = content.limitedInputStream(original);
				}
				// Both full and partial bodies pass through limitBandwidth before reaching the
				// response.
				IOUtils.copy(limitBandwidth(in), response.getOutputStream());
				
			} catch (Exception e){
				// Copy errors are logged and swallowed here, and the input stream is closed either
				// way.
				System.out.println(Thread.currentThread().getName() + " : " + e);
				logger.error(LP.EXCEPTION,e);
			} finally{
				IOUtils.closeQuietly(in);
			}
		
		}else{
			errorPrintln(response,null);
		}
	}
	
	protected InputStream limitBandwidth(InputStream bis) {
		// The cap is 2 * 1024 * 1024 = 2097152 bytes; since it is a positive constant, the wrapper
		// is always applied.
		long limitBandwidthByte = 2 * 1024 * 1024;
		if(limitBandwidthByte>0) {
			return new LimitedBandwidthInputStream(bis,limitBandwidthByte, 5000000);//5000업로드 시 하나의 파일을 받기 위해 소요하는시간 
		}
		return bis;
	}
	/**
	 * 첨부파일 다운로드 기능 V3 - 다운 받을 첨부파일 URL
	 * 
	 * @param HttpServletRequest request
	 * @param HttpServletResponse response
	 * @param String[] strFile
	 * @exception ServletException,IOException
	 */

	protected void writeFileByAttachServer(HttpServletRequest request, HttpServletResponse response, String[] strFile) throws IOException, ServletException {
		 // The attach server receives domainId plus the URL-encoded pathname and filename in the
		 // query string; the POST itself sends no body.
		 String downloadUrl   =  WebConfig.getConfigValue("COMMON", "URL_WEBAPPS") + WebConfig.getConfigValue("COMMON", "ATTACH_DOWNLOAD_URL");
		 String domainId = WebConfig.getDomainId();
		 String filename = URLEncoder.encode( strFile[1], "UTF-8");

		 downloadUrl = downloadUrl + "?domainId="+domainId+"&pathname=" + URLEncoder.encode(strFile[0], "UTF-8")+"&filename=" + filename;
		debugPrint(downloadUrl);
		
		// Same isAttach rule as writeFile; the MIME lookup uses the URL-encoded name.
		boolean isAttach = Boolean.valueOf(StringUtil.defaultString(request.getParameter("isAttach"), "true"));
		if(isAttach){
			response.setContentType("application/octet-stream; charset=utf-8");
		}else{
			response.setContentType(getMimeTypeFromFileName(filename));
		}
		
		InputStream is = null;
		HttpURLConnection conn = null;
		byte[] b = new byte[1024];
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			
			// 1800000 ms by the unit note is 30 minutes for the attach server connection.
			URLStreamHandler with_timeout = new HttpTimeoutHandler(1800000); // 1000ms = 1s
			URL url = new URL( (URL)null, downloadUrl, with_timeout);
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);

			is = conn.getInputStream();
			
			String strHeader ="";
			String strClient = request.getHeader("User-Agent");
			// Range is only logged; this path always relays the full body.
			String range = request.getHeader("range");
			debugPrint("Client ::::::::::::::: " + strClient);
			debugPrint("Range ::::::::::::::: " + range);
			debugPrint(strFile[0]);
			
			if (strClient != null && strClient.indexOf("MSIE 5.5") > -1) {
				filename = URLEncoder.encode(strFile[1].replaceAll(" ", ""), "UTF-8");
				strHeader = "filename=\"" + filename + "\";";
			} else if (strClient != null && strClient.indexOf("MSIE") > -1) {
				filename = URLEncoder.encode(strFile[1].replaceAll(" ", ""), "UTF-8");
				strHeader = "attachment; filename=\"" + filename + "\";";
			} else {
				filename = new String(strFile[1].getBytes("UTF-8"), "latin1");
				strHeader = "attachment; filename=\"" + filename + "\";";
			}
			
			debugPrint("strHeader ::::::::: " + strHeader);
			
			if(isAttach){
				response.setHeader("Content-Disposition", strHeader);
			}
			
			bis = new BufferedInputStream(is);
			bos = new BufferedOutputStream(response.getOutputStream());
			
			
			int readbyte;
			// Bytes are relayed in 1024-byte chunks with no size cap or bandwidth limit.
			while ((readbyte = bis.read(b)) != -1) {
				bos.write(b, 0, readbyte);
			}
			bos.flush();
		
		} catch( InterruptedIOException ie ) { 
			logger.error("WebUtil.getResponseContent - Timeout ... : "+downloadUrl, ie);
			throw ie;
		} catch( MalformedURLException me ) { 
			logger.error("WebUtil.getResponseContent - Invaild Request URL ... : "+downloadUrl, me);
		} catch( ProtocolException pe ) { 
			logger.error("WebUtil.getResponseContent - Invaild Request Protocol ... : "+downloadUrl, pe);
		} catch( Exception e ) { 
			logger.error("WebUtil.getResponseContent - I/O Error ... : "+downloadUrl, e);
			throw e;
		} finally {
              //Stream and Connection Close
              if (is != null)
                  try {
                      is.close();
                  } catch (Exception ignore) {
                  }

              if (bis != null)
            	  try {
            		  bis.close();
		          } catch (Exception ignore) {
		          }
	          
	          // Closing bos also closes the response output stream.
	          if (bos != null)
	        	  try {
	        		  bos.close();
			      } catch (Exception ignore) {
			      }
		  }
		
	}
	
	/**
	 * 에러메시지 출력
	 * @param HttpServletResponse response
	 * @param String sUrl
	 * @exception ServletException,IOException
	 */
	protected void errorPrintln(HttpServletResponse response,String sUrl)  throws IOException, ServletException{
		
		// A non-empty sUrl redirects; otherwise a fixed HTML page is written and the writer
		// closed.
		if(sUrl != null && sUrl.length() != 0){
			response.sendRedirect(sUrl);
		}else{
			PrintWriter out = response.getWriter();
			response.setContentType("text/html");
			out.println("<html><head><title></title></head><body>");
			out.println("There is no file !!");
			out.println("</body></html>");
			out.close();
		}
	}
	
	/**
	 * 파일명으로 스와프 파일인지 아닌지 체크
	 * @param fileName(String)
	 * @return boolean
	 */
	protected boolean isShockWaveFile(String fileName){
		boolean result = false;
		// Null yields false; otherwise only an extension equal to lower-case swf, as
		// FileUtil.getFileExt returns it, matches.
		if(fileName==null){
			return result;
		}
		String extName = FileUtil.getFileExt(fileName);
		if("swf".equals(extName)){
			result = true;
		}
		return result;
	}
	
	/**
	 * 파일명으로 MIME타입명을 얻는다.
	 * @param fileName(String)
	 * @return String
	 */
	protected String getMimeTypeFromFileName(String fileName){
		String mimeType = "application/octet-stream; charset=utf-8";
		// The extension is lower-cased first, so JPG and jpg both map to image/jpeg; anything not
		// listed stays application/octet-stream.
		String ext = FileUtil.getFileExt(fileName).toLowerCase();
		System.out.println(ext);
		if(isShockWaveFile(fileName)){
			mimeType = "application/x-shockwave-flash";// SWFtools mime-type추가
		}else if(ext.equalsIgnoreCase("aif")){
			mimeType = "audio/x-aiff";
		}else if(ext.equalsIgnoreCase("jpg")){
			mimeType = "image/jpeg";
		}else if(ext.equalsIgnoreCase("mpg")){
			mimeType = "video/mpeg";
		}else if(ext.equalsIgnoreCase("m4a")){// m4a추가
			mimeType = "audio/mpeg";
		}else if(ext.equalsIgnoreCase("mp3")){
			mimeType = "audio/mpeg";
		}else if(ext.equalsIgnoreCase("wav")){
			mimeType = "audio/x-wav";
		}else if(ext.equalsIgnoreCase("png")){//png 컨텐츠 타입 추가
			mimeType = "image/png";
		}else if(ext.equalsIgnoreCase("mov")){// mov mime-type추가
			mimeType = "video/quicktime";
		}
		return mimeType;
	}
	
	/**
	 * ConsolePint()
	 * @param String msg
	 * @see 디버깅용
	 */

	protected void debugPrint(String msg){
		if(isDebug){
			System.out.println(msg);
		}
	}
}
