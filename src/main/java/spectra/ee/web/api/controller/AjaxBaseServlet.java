/*
 * Base servlet that turns an API request into a ResultData under RESPONSE_OBJECT and forwards it
 * to the view the subclass picks from the servlet path. service() gathers parameters from a plain
 * request, or by parsing a multipart upload that saves files to disk, and builds a ParameterForm
 * through FormFactory. It then calls the subclass's invokeService, deletes an attachment itself,
 * or forwards talk traffic to a talk servlet. init() passes the init parameters to init(Map) and
 * then derives AUTH_KEY.
 */
package spectra.ee.web.api.controller;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;

import spectra.base.licensemanager.Encrypt;
import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.ee.EEWebConfig;
import spectra.ee.web.WebConfig;
import spectra.ee.web.api.ApiPublic;
import spectra.ee.web.api.model.FormFactory;
import spectra.ee.web.api.model.ParameterForm;
import spectra.ee.web.api.model.ResultData;

public abstract class AjaxBaseServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLoggerInstance(AjaxBaseServlet.class.getName());
	
	protected String resultURL = null;
	protected String AUTH_KEY = null;
	protected static final String FILE_SEPERATOR = "/";
	
	public AjaxBaseServlet() {
	}

	public void init() throws ServletException {
		Enumeration paramNames = getServletConfig().getInitParameterNames();
	    Map paramMap = new HashMap();
	    while (paramNames.hasMoreElements()) {
	        String paramName = (String) paramNames.nextElement();
	        String paramValue = getServletConfig().getInitParameter(paramName);
	        paramMap.put(paramName, paramValue);
	        logger.debug("[servlet config] "+paramName+" : "+paramValue);
	    }
	    // init(Map) runs first, so AUTH_KEY is still null inside it.
	    this.init(paramMap);
	    // AUTH_KEY is the encrypted URL_WEBAPPS value with CRLF pairs removed, cut to 32
	    // characters; a 44-character result keeps only its first 32.
	    this.AUTH_KEY = Encrypt.crypt(WebConfig.getConfigValue("COMMON", "URL_WEBAPPS"),EEWebConfig.getEncryptKey(),"UTF-8");
	    this.AUTH_KEY =this.AUTH_KEY.replaceAll("\r\n","");
	    this.AUTH_KEY = this.AUTH_KEY.length()>32?this.AUTH_KEY.substring(0, 32):this.AUTH_KEY;
	    logger.debug("auth key : "+this.AUTH_KEY+", length: "+this.AUTH_KEY.length());
	}
	
	public abstract void init(Map param);
	
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Every outcome not routed to a talk servlet, errors included, is forwarded to this view.
		String strView = getView(request.getServletPath());
		
		RequestDispatcher requestDispatcher = getServletContext().getRequestDispatcher(strView);
		try {
			Map paramMap = new HashMap();
			
		    boolean isMultipart = ServletFileUpload.isMultipartContent(request);
		    
		    String serviceType = request.getParameter(ApiPublic.PARAM_SERVICE_TYPE);
		    
		    int isTalkDownload = 0;
		    
		    if(isMultipart){
		    	 // A multipart TALK body is left unparsed for /TalkUploadCustomer, so paramMap
		    	 // stays empty.
		    	 if(serviceType==null || (serviceType!=null && !"TALK".equals(serviceType))){
		    		 paramMap = this.getMutipartParameter(request);
		    	 }
		     }else{
				Enumeration<String> params = request.getParameterNames();
				while(params.hasMoreElements()){
					String key = params.nextElement();
					String value = request.getParameter(key);
					logger.debug("[PARAM] " + key + ":"+value);
					paramMap.put(key, value);
					if ("fileInfo".equals(key)) {
						isTalkDownload = 1;
					}
				}
		     }
			logger.debug(LP.NOTE, "paramMap=" + paramMap);
			// control parameter
			ParameterForm form = null;
			
			// The multipart TALK case is the only path that skips building the form, and its
			// branch below never reads form.
			if(!isMultipart || serviceType==null || (serviceType!=null && !"TALK".equals(serviceType))){
				form = FormFactory.create(paramMap);
			}
			if ( form != null) { 
				logger.debug(LP.NOTE, "parameterForm="+ form.getCommand() +", " + form.getServiceName());
			}
			
			Object o = null;
			
			if (isMultipart) {
				if("TALK".equals(serviceType)){
					requestDispatcher = getServletContext().getRequestDispatcher("/TalkUploadCustomer");
				}else if("insertQna".equals(form.getCommand())){
					o = invokeService(form);
					request.setAttribute(ApiPublic.RESPONSE_OBJECT, new ResultData(ApiPublic.ERROR_CODE_SUCCESS,"",o));
				}else{
					List paramMapList = new ArrayList();
					paramMapList.add(paramMap);
					request.setAttribute(ApiPublic.RESPONSE_OBJECT, new ResultData(ApiPublic.ERROR_CODE_SUCCESS,"",paramMapList));
				}
				
			}else{
				// deleteAttach bypasses validate, and returning right after the forward keeps the
				// final forward from running a second time.
				if ("deleteAttach".equals(form.getCommand())) {
					Map deleteAttachParameter = this.getDeleteAttachParameter(form);
					List paramMapList = new ArrayList();
					paramMapList.add(deleteAttachParameter);
					request.setAttribute(ApiPublic.RESPONSE_OBJECT, new ResultData(ApiPublic.ERROR_CODE_SUCCESS,"",paramMapList));
					requestDispatcher.forward(request, response);
					return;
				}
				
				
				if( validate(form) ){	// service name and command must not be blank
					//talk인테그레이션을 고객인지 상담원인지 구분
					if("talk".equals(form.getServiceName())){
						requestDispatcher = getServletContext().getRequestDispatcher("/TalkCustomer");
					}else{
						o = invokeService(form);
						request.setAttribute(ApiPublic.RESPONSE_OBJECT, new ResultData(ApiPublic.ERROR_CODE_SUCCESS,"",o));
					}
				} else {
					// treat the invalidation of parameter.
					if ( isTalkDownload == 1) {
						// A rejected form that carries fileInfo goes to /TalkDownload instead of
						// getting the -1 result.
						requestDispatcher = getServletContext().getRequestDispatcher("/TalkDownload");
					} else {
						request.setAttribute(ApiPublic.RESPONSE_OBJECT, new ResultData(ApiPublic.ERROR_CODE_INVALID_PARAMETER,"invalid parameter",null));
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);			
			e.printStackTrace();
			request.setAttribute(ApiPublic.RESPONSE_OBJECT, new ResultData(ApiPublic.ERROR_CODE_EXCEPTION,e.toString(),null));
		}
		
		requestDispatcher.forward(request, response);
	}
	
	//멀티파일 폼
	private Map getMutipartParameter (HttpServletRequest request){
		// Each form field goes into the map as a UTF-8 string, and each named file part is written
		// under attachDir + /qna/inbound + the date directory. result_value is 0 if no file was
		// written, 1 if one was, -2 past the size limit and -1 on other failures; fields read
		// before a failure stay in the map.
		String guid = null;
		String fileUploadPath = null;
		String fileUploadName= null;
		String fileName = null;
		String fileExt = null;
		long fileSize = -1;
		int fileuploadresult = 0;
		Map parameter = new HashMap();
		
		String attachDir = WebConfig.getEnvValue("COM_ATTACH_DIR");
		
		if(StringUtil.isBlank(attachDir)){
			attachDir = WebConfig.getConfigValue("COMMON", "DIR_DATAFILE_HOME");
		}
		
		// The setting is in megabytes, so 10 gives 10485760 bytes. This parse sits outside the
		// try, so a missing value throws up to service() and yields ERROR_CODE_EXCEPTION.
		long uploadLimitSize = Long.parseLong(WebConfig.getEnvValue("QNA_CUSTOMER_ATTACH_MAX_SIZE"))*1024*1024;
		
		// There is one guid per request, so all file parts share the same base name and the map
		// keeps the last file's values.
		guid = Util.getGuid().replace(':','_').replace('-','_');
		String attachUrl = "/qna/inbound"+Util.getDateDir();
		fileUploadPath = attachDir + attachUrl;
			
		try{
			ServletFileUpload upload = new ServletFileUpload();
			upload.setHeaderEncoding("utf-8");
			upload.setFileSizeMax(uploadLimitSize);
	      	FileItemIterator iter = upload.getItemIterator(request);
	      		
	      	String fieldName = null;
	      	while (iter.hasNext()){
	      		FileItemStream item = iter.next();
	      		fieldName = item.getFieldName();
	      		InputStream fis = item.openStream();
	      		if (item.isFormField()) {
	      			parameter.put(item.getFieldName(), Streams.asString(fis,"utf-8"));
	      			if(fieldName.equals(ApiPublic.PARAM_DOMAIN_ID)){
	      			}
	      		}else{	
		      		
	      			fileName = item.getName();
		      		// Both kinds of separator are stripped, so C:\docs\a.pdf becomes a.pdf. A name
		      		// without a dot becomes its own extension, so README is saved as
		      		// <guid>.README; only an empty name or one ending in a dot is skipped.
		      		fileName = fileName.substring(fileName.lastIndexOf("/")+1);
		      		fileName = fileName.substring(fileName.lastIndexOf("\\")+1);
		      		fileExt = fileName.substring(fileName.lastIndexOf(".")+1);
		      		fileUploadName = guid+"."+fileExt;
		      		if (!"".equals(fileExt)) {	      		
			      		if(logger.isDebugEnabled()) logger.debug(LP.NOTE,"fileUploadPath:"+fileUploadPath+", saveFileName:"+fileUploadName);
			      		File d = new File(fileUploadPath);
			      		if(!d.exists()){
			      			d.mkdirs();
			      		}
			      		File fileUpload = new File(fileUploadPath+"/"+fileUploadName);
				      	BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileUpload));
				      	// With true, Streams.copy closes bos and returns the byte count, which is
				      	// stored as file_size.
				      	fileSize = Streams.copy(item.openStream(), bos, true);
				      	parameter.put(ApiPublic.FIELD_FILEPATH, attachUrl+"/"+fileUploadName);
				      	parameter.put(ApiPublic.FIELD_FILENAME, fileName);
				      	parameter.put(ApiPublic.FIELD_FILEEXT, fileName.substring(fileName.lastIndexOf(".")+1));
				      	parameter.put(ApiPublic.FIELD_FILESIZE, fileSize);
				      	fileuploadresult = 1;
		      		}
	      		}
	      	}
		}catch(FileUploadBase.FileUploadIOException e){
			// The size limit arrives wrapped in a FileUploadIOException, so its cause is what
			// separates -2 from -1.
			if(e.getCause() instanceof FileUploadBase.FileSizeLimitExceededException){
				fileuploadresult = -2;
				logger.warn(LP.NOTE, "Failed to upload by limit MaxSize : "+uploadLimitSize);
			}else{
				fileuploadresult = -1;
				logger.error(LP.EXCEPTION, e);
			}
		}catch(IOException e){
			fileuploadresult = -1;
			logger.error(LP.EXCEPTION, e);
		}catch(Exception e){
			fileuploadresult = -1;
			logger.error(LP.EXCEPTION, e);
		}
		
		parameter.put(ApiPublic.FIELD_FILE_RESULTVALUE, fileuploadresult);
		
		return parameter;
	}
	
	/**
	 * Deletes the file named by attachFullPath, taking the part before the first | as a path under
	 * the attach directory. result_value is 1 once delete() is called on a regular file inside
	 * that directory, 0 otherwise, and -1 on an exception.
	 */
	private Map getDeleteAttachParameter(ParameterForm form){
		
		int fileDeleteResult = 0;
		String attachDir = WebConfig.getEnvValue("COM_ATTACH_DIR");
		
		if(StringUtil.isBlank(attachDir)){
			attachDir = WebConfig.getConfigValue("COMMON", "DIR_DATAFILE_HOME");
		}
		
		Map map = form.getParameterMap();
		String fileDeletePath = (String)map.get("attachFullPath");
		
		// Without a |, substring throws here, outside the try, so service() reports
		// ERROR_CODE_EXCEPTION. A missing attachFullPath leaves the path null, and the File
		// constructor then throws inside the try, giving -1.
		if(fileDeletePath != null){
			fileDeletePath = attachDir + fileDeletePath.substring(0, fileDeletePath.indexOf("|"));
		}
		
		Map parameter = new HashMap();
		try{
			File file = new File(fileDeletePath);
			// only files inside the attach directory may be deleted
			if(file.isFile() && file.getCanonicalPath().startsWith(new File(attachDir).getCanonicalPath() + File.separator)){
				file.delete();
				fileDeleteResult = 1;				
			}
		}catch(Exception e){
			fileDeleteResult = -1;
			logger.error(LP.EXCEPTION, e);
		}
		
		parameter.put(ApiPublic.FIELD_FILE_RESULTVALUE, fileDeleteResult);
		
		return parameter;
	}
	
	public abstract Object invokeService(ParameterForm form) throws Exception;
	
	public abstract String getView(String url);
	
	/**
	 * True only when both the service name and the command are non-blank.
	 */
	public boolean validate(ParameterForm form) {
		boolean bool = true;
		
		if ( !StringUtil.isBlank(form.getServiceName()) && !StringUtil.isBlank(form.getCommand()) ) {
			bool = true;
		} else {
			bool = false;
		}
		
		return bool;
	}
}
