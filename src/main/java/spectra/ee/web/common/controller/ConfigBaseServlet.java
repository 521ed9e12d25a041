/*
 * Sets up web configuration once, when the servlet starts. It takes the logger and Ehcache config
 * paths from context parameters and expands an ${ENOMIX_HOME} prefix from the JVM system property.
 * It then reads the required domainId and the validTerm init parameters and passes them to
 * loadConfig. Subclasses can override loadConfig to change what runs after the parameters are
 * read.
 */
package spectra.ee.web.common.controller;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import spectra.base.BaseConfig;
import spectra.ee.web.WebConfig;

public class ConfigBaseServlet extends HttpServlet
{
	protected String		domainId	= null;
	protected long			validTerm;

	public void init() throws ServletException
	{
		//System Properties 시스템(WAS)에 설정된 속성에 의해 설정된다. 
		//WAS에 JVM Option을 통해서 설정된다.(-D 파라미터로 구성됨)
		//Windows는 %ENOMIX_HOME% ,UNIX(LINUX 류는 $ENOMIX_HOME)으로 설정한다.

		String value = null;
		String property = null;

		value = getServletContext().getInitParameter("LOGGER_CONF");
		if (value != null)
		{
			if (value.startsWith("${ENOMIX_HOME}"))
			{
				property = System.getProperty("ENOMIX_HOME");
				// Example: ENOMIX_HOME of C:\enomix turns ${ENOMIX_HOME}/conf/log.xml into
				// C:/enomix/conf/log.xml; when the property is unset, the value is passed on with
				// the placeholder still in it.
				if (property != null)
				{
					// 환경변수를 System Property로 조합시 "\"를 "/"로 대체
					BaseConfig.setLoggerConf(value.replaceAll("[$]\\{ENOMIX_HOME\\}", property.replaceAll("\\\\", "\\/")));
				}
				else
				{
					BaseConfig.setLoggerConf(value);
				}
			}
			else
			{
				BaseConfig.setLoggerConf(value);
			}
		}
		else
		{
			// A missing LOGGER_CONF is still passed on, as null, whereas a missing EHCACHE_CONF
			// below is not set at all.
			BaseConfig.setLoggerConf(value);
		}

		value = getServletContext().getInitParameter("EHCACHE_CONF");
		if (value != null)
		{
			property = System.getProperty("ENOMIX_HOME");

			if (value.startsWith("${ENOMIX_HOME}") && property != null)
				BaseConfig.setEhcacheConf(value.replaceAll("[$]\\{ENOMIX_HOME\\}", property.replaceAll("\\\\", "\\/")));
			else
				BaseConfig.setEhcacheConf(value);
		}

		this.domainId = getInitParameter("domainId");

		// Init fails without domainId, so loadConfig never runs with a null domain.
		if (this.domainId == null)
		{
			throw new ServletException("domainId is null.");
		}

		try
		{
            // Long.parseLong throws on a missing or non-numeric parameter, and either case falls
            // back to 30.
            this.validTerm = Long.parseLong( getInitParameter("validTerm"));
		}		
		catch (Exception e)
		{		
			this.validTerm = 30; //default 30
		}

		loadConfig();
	}

	protected void loadConfig()
	{
		WebConfig.init(this.domainId, this.validTerm);
		WebConfig.rebuild();
	}
}
