/*
 * Serves file downloads whose stored path and display name arrive encrypted in the fileInfo
 * parameter. service decrypts them and, depending on COM_SERVER_STRUCTURE_TYPE, either streams a
 * local file through writeFile or relays a body fetched from an attachment server through
 * writeFileByAttachServer. Both build the same browser-dependent Content-Disposition header and
 * use getMimeTypeFromFileName when isAttach is false. Local files must lie inside the attachment
 * directory, may be served as a byte range and are read through a bandwidth-limited stream.
 * Failures end in errorPrintln's plain HTML page.
 */
package spectra.ee.web.common.controller;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

import spectra.base.licensemanager.Decrypt;
import spectra.base.log.LP;
import spectra.base.log.Logger;
import spectra.base.util.FileUtil;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.base.util.http.HttpTimeoutHandler;
import spectra.base.web.download.ContentRange;
import spectra.base.web.download.LimitedBandwidthInputStream;
import spectra.base.web.download.RandomAccessFileBufferedInputStream;
import spectra.ee.EEWebConfig;
import spectra.ee.web.WebConfig;

public class DownLoadBaseServlet extends HttpServlet
{
	private static Logger logger = Logger.getLoggerInstance(DownLoadBaseServlet.class.getName());	
	
	/**
	 * Captured once per instance, so changing the log level later does not switch debug output on
	 * or off.
	 */
	protected boolean isDebug = logger.isDebugEnabled();
	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
	{		
      request.setCharacterEncoding("UTF-8");
  
     String fileInfo = request.getParameter("fileInfo");
      if ( fileInfo == null ) 
      {
         errorPrintln(response, null);
         return;
      }
	
      // Element 0 is the stored path and element 1 the name shown to the client; with fewer than
      // two elements, or a failed decrypt, the request gets the error page.
      String[] files = Decrypt.decrypt(fileInfo, EEWebConfig.getEncryptKey(), "UTF-8");
      if ( isDebug && files != null )
      {
	      for ( int i=0; i<files.length; i++ )
	         debugPrint("FILEINFO["+ i +"]="+files[i]);
	   }
      if ( files == null || files.length < 2 ) 
      {
         errorPrintln(response, null);
         return;
      }
      else
      {
    	  String type = WebConfig.getEnvValue("COM_SERVER_STRUCTURE_TYPE");
    	  // TYDIV sends the download through the attachment server; any other value, including
    	  // null, reads from local disk.
    	  if ( "TYDIV".equals(type) )
    	  {
    		  writeFileByAttachServer(request, response, files);
    	  }
    	  else
    	  {
    		  writeFile(request, response, files);
    	  }
      }
	 
	}
	
	protected void writeFile(HttpServletRequest request, HttpServletResponse response, String[] files) 
	   throws IOException, ServletException
	{
		//첨부 디렉토리 (환경설정이 없으면 COMMON 설정 사용)
		String attachDir = WebConfig.getEnvValue("COM_ATTACH_DIR");
		// A blank environment value falls back to the COMMON DIR_DATAFILE_HOME setting.
		if ( StringUtil.isBlank(attachDir) )
		{
			attachDir = WebConfig.getConfigValue("COMMON", "DIR_DATAFILE_HOME");
		}
		//web browser에 contentType 리턴
		boolean isAttach = Boolean.valueOf(StringUtil.defaultString(request.getParameter("isAttach"), "true")). booleanValue();		
	   	// The encoded name is used only to look up the extension, which URLEncoder leaves
	   	// unchanged.
	   	String attachFileName =URLEncoder.encode(files[1], "UTF-8") ; 
	   	
	   // isAttach defaults to true, and Boolean.valueOf makes any value other than "true" (any
	   // case) false.
	   if (isAttach)
	   	{	   		
	    	response.setContentType("application/octet-stream; charset=utf-8");
	   	}
		else
	   	{
			response.setContentType(getMimeTypeFromFileName(attachFileName));				
	   	}
		
		// The stored path is appended by plain concatenation, so attachDir needs a trailing
		// separator: "/data/" + "x/a.pdf" gives "/data/x/a.pdf".
		if ( attachDir != null && attachDir.length() > 0 )
			files[0] = attachDir + files[0];

	   String strHeader = "";
	   // IE gets the name URL-encoded with spaces removed (IE 5.5 without the attachment token).
	   // Other browsers get the UTF-8 bytes re-read as Latin-1, so each byte reaches the header
	   // unchanged.
	   String userAgent = request.getHeader("User-Agent");
	   debugPrint("Client ::::::::::::::: "+userAgent);
	   debugPrint(files[0]);
	   
	   // IE 5.5 일 경우
	   if(userAgent != null && userAgent.indexOf("MSIE 5.5") > -1)
	       strHeader = "filename=\"" + URLEncoder.encode(files[1].replaceAll(" ",""),"UTF-8") + "\";";
	     else if ( userAgent != null && userAgent.indexOf("MSIE") > -1 )
	       strHeader = "attachment; filename=\"" + URLEncoder.encode(files[1].replaceAll(" ",""),"UTF-8") + "\";";
	     else
	       strHeader = "attachment; filename=\""+ new String(files[1].getBytes("UTF-8"), "latin1") +"\";";
	     
	   debugPrint("strHeader ::::::::: "+strHeader);
	   	// Inline replies carry no Content-Disposition, so the browser handles the file by the MIME
	   	// type chosen above.
	   	if ( isAttach )
	   	{
		   	response.setHeader("Content-Disposition", strHeader);
	   	}
	     
		//stream용
		byte[] buffer = new byte[1024];

		String rangeHeader = request.getHeader("range");

		File f = new File(files[0]);

		// Only a regular file is served. When an attach directory is set, the file's canonical
		// path must also lie under it, so ".." segments in the stored path are resolved before the
		// check.
		if(f.isFile() && (attachDir == null || attachDir.length() == 0 || isInsideDir(attachDir, f)))
		{			
		InputStream in = new RandomAccessFileBufferedInputStream(f);
		try
		{			
			// Without Range the whole file length is declared. With Range the reply is 206, length
			// and Content-Range come from ContentRange, and the stream is narrowed to that range.
			if (rangeHeader == null)
			{
				response.setContentLengthLong(f.length());
			}
			else
			{
				response.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
				ContentRange contentRange = ContentRange.parseRange(rangeHeader, f.length());
            response.setHeader("Accept-Ranges", "bytes");
				// The ETag is built from Util.getMD5Checksum of the absolute path.
				response.setHeader("ETag", "W/\"" + Util.getMD5Checksum(f.getAbsolutePath()) + "\"");
				response.setHeader("Content-Range", contentRange.toHeaderValue());					
				response.setContentLengthLong(contentRange.getContentLength());
				in = contentRange.limitedInputStream(in);
			}
		    
			// Whole and ranged reads both pass through limitBandwidth before being copied to the
			// client.
			IOUtils.copy(limitBandwidth(in), response.getOutputStream());
		}
		catch (Exception e)
		{
			// Failures here come after headers may already be sent, so they are only logged and
			// the client can receive a truncated body.
			System.out.println(Thread.currentThread().getName()+" : " + e);
			logger.error(LP.EXCEPTION, e);
		}
		finally
		{
			// Closes the outermost stream, which may be the range-limited wrapper.
			IOUtils.closeQuietly(in);
		}
		}
		else
		{
			errorPrintln(response, null);
		}
	}
	
	/**
	 * Tests canonical paths by prefix. When baseDir ends with a slash, base keeps a trailing
	 * separator, so /data/attach/ rejects /data/attachX/f; without the slash, a plain prefix test
	 * is made.
	 */
	private boolean isInsideDir(String baseDir, File file) throws IOException
	{
		String base = new File(baseDir).getCanonicalPath();
		if ((baseDir.endsWith("/") || baseDir.endsWith("\\")) && !base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Wraps the stream in LimitedBandwidthInputStream with 2048*1024 = 2,097,152 bytes per second
	 * and a window value of 5,000,000. The rate is a positive constant, so the wrap happens on
	 * every call.
	 */
	private InputStream limitBandwidth(InputStream from)
	{
		InputStream out = from;
		
		long bytesPerSec = 2048*1024L; 
		long windowTimeMillis = 5000*1000L;
		if ( bytesPerSec > 0 )
			out = new LimitedBandwidthInputStream(out, bytesPerSec, windowTimeMillis);
		
		return out;
	}

	/**
	 * POSTs to the attachment server with domainId, pathname and filename and copies the reply
	 * body to the client; pathname and filename are URL-encoded, and the Range header is just logged.
	 */
	protected void writeFileByAttachServer(HttpServletRequest request, HttpServletResponse response, String[] files) 
			throws IOException, ServletException
	{
		//attach Server url
		String url = WebConfig.getConfigValue("COMMON", "URL_WEBAPPS") + WebConfig.getConfigValue("COMMON", "ATTACH_DOWNLOAD_URL");
		String domainId = WebConfig.getDomainId();
		String encodedFileName = URLEncoder.encode(files[1], "UTF-8");
		
		// Only pathname and filename are URL-encoded; domainId is appended as is.
		url += "?domainId="+domainId+"&pathname="+URLEncoder.encode(files[0], "UTF-8")+"&filename="+encodedFileName;
		
		debugPrint(url);
		
		//web browser에 contentType 리턴
		boolean isAttach = Boolean.valueOf(StringUtil.defaultString(request.getParameter("isAttach"), "true")). booleanValue();
		   
		if (isAttach)	   		
	    {
	    	response.setContentType("application/octet-stream; charset=utf-8");
	   	}
		else
	   	{
			// As in writeFile, the type is looked up on the URL-encoded name.
			response.setContentType(getMimeTypeFromFileName(encodedFileName));				
	   	}

		InputStream contentStream = null;
	    URL u = null;
	    HttpURLConnection uc = null;
		BufferedInputStream bis = null;
		
		byte[] buffer = new byte[1024];
		int readBytes = 0;
		BufferedOutputStream bos = null;
		
   		try
		{
			u = new URL((URL)null, url, new HttpTimeoutHandler(1800000));
            uc = (HttpURLConnection)u.openConnection();
            // The parameters travel in the query string; the POST sends no body.
            uc.setRequestMethod("POST");    
            uc.setUseCaches(false);
            // The upstream connection is opened before Content-Disposition is set, so a failed
            // connection gets the error page without it.
            contentStream = uc.getInputStream();
            
            String strHeader = "";
            String userAgent = request.getHeader("User-Agent");
            
            String rangeHeader = request.getHeader("range");
   			debugPrint("Client ::::::::::::::: "+userAgent);
   			debugPrint("Range ::::::::::::::: "+rangeHeader);
		   
   			debugPrint(files[0]);
	   
   			if(userAgent != null && userAgent.indexOf("MSIE 5.5") > -1)
   			{
	      		strHeader = "filename=\"" + URLEncoder.encode(files[1].replaceAll(" ",""),"UTF-8") + "\";";
   			}
	      	else if ( userAgent != null && userAgent.indexOf("MSIE") > -1 )
	      	{
	        	strHeader = "attachment; filename=\"" + URLEncoder.encode(files[1].replaceAll(" ",""),"UTF-8") + "\";";
	      	}
	      	else
	      	{
	      		strHeader = "attachment; filename=\""+ new String(files[1].getBytes("UTF-8"), "latin1") +"\";";
	      	}
	     
	      	debugPrint("strHeader ::::::::: "+strHeader);
	   
	      	if ( isAttach )
	      	{
	      		response.setHeader("Content-Disposition", strHeader);
	      	}
		   
		   	// The upstream body is relayed in 1024-byte chunks until end of stream, and no
		   	// Content-Length is set for the client.
		   	bis = new BufferedInputStream(contentStream);
			bos = new BufferedOutputStream(response.getOutputStream());
		    
			int totalBytes = 0;
		    while ((readBytes = bis.read(buffer)) != -1)
		    {
		        bos.write(buffer, 0, readBytes);
		    }
		    bos.flush();
		} 
		catch (InterruptedIOException ioe)
		{
			logger.error("WebUtil.getResponseContent - Timeout ... : "+url, ioe);
			// The error page is written only if output to the client has not started; once bos
			// exists, the reply is left as it is.
			if (bos == null) errorPrintln(response, null);
		}
		catch (MalformedURLException mue)
		{
			// URL and protocol errors are only logged, and the client gets a reply with no body.
			logger.error("WebUtil.getResponseContent - Invaild Request URL ... : "+url, mue);
		}
		catch (ProtocolException pe)
		{
			logger.error("WebUtil.getResponseContent - Invaild Request Protocol ... : "+url, pe);
		}
		catch (Exception e)
		{
			logger.error("WebUtil.getResponseContent - I/O Error ... : "+url, e);
			if (bos == null) errorPrintln(response, null);
		}
		finally
		{
			// Each close sits in its own try, so a failure closing one stream does not skip the
			// others.
			try
			{
				if (contentStream != null)
					contentStream.close();
			}
			catch (Exception e)
			{
			}
			try
			{
				if (bis != null)
					bis.close();
			}
			catch (Exception e)
			{
			}
			try
			{
				if( bos != null )
					bos.close();
			}
            catch (Exception e)
            {
            }
		}
	}
	
	/**
	 * Redirects when a non-empty url is given. Every caller in this class passes null, so the
	 * fixed "There is no file" page is written instead.
	 */
	protected void errorPrintln(HttpServletResponse response, String url) throws IOException, ServletException
	{
		 if (url != null && url.length() != 0)
			response.sendRedirect(url);
	     else {
	        PrintWriter out = response.getWriter();
	        response.setContentType("text/html");
	        out.println("<html><head><title></title></head><body>");
	        out.println("There is no file !!");
	        out.println("</body></html>");
	        out.close();
	     }
	}
	 
	/**
	 * Null gives false; otherwise true only when FileUtil reports exactly "swf".
	 */
	protected boolean isShockWaveFile(String fileName)
	{
	    if (fileName == null) return false;
	    return "swf".equals(FileUtil.getFileExt(fileName));
	}	
   
	/**
	 * Maps a few extensions to media types, comparing case-insensitively and checking swf first
	 * through isShockWaveFile. Any other extension keeps the octet-stream default.
	 */
	protected String getMimeTypeFromFileName(String fileNm)
	{
		 String reVal="application/octet-stream; charset=utf-8";
	
		 String ext = FileUtil.getFileExt(fileNm).toLowerCase();
          System.out.println(ext);
	     if (isShockWaveFile(fileNm)) reVal = "application/x-shockwave-flash";
	     else if (ext.equalsIgnoreCase("aif")) reVal ="audio/x-aiff";
	     else if (ext.equalsIgnoreCase("jpg")) reVal ="image/jpeg";
	     else if (ext.equalsIgnoreCase("mpg")) reVal ="video/mpeg";
	     else if (ext.equalsIgnoreCase("m4a")) reVal ="audio/mpeg";
	     else if (ext.equalsIgnoreCase("mp3")) reVal ="audio/mpeg";
	     else if (ext.equalsIgnoreCase("wav")) reVal ="audio/x-wav";
	     else if (ext.equalsIgnoreCase("png")) reVal ="image/png";
	     else if (ext.equalsIgnoreCase("mov")) reVal ="video/quicktime";
	
	     return reVal;
	}
	

	/**
	 * Prints to standard output, not the logger, and only when debug was enabled at creation.
	 */
	protected void debugPrint(String message)
	{
		if (isDebug) System.out.println(message);
	}
}
