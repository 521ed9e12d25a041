/*
 * Resolves an API request's service name to a newly created service object, and its command to the
 * name of the method to call on it, as IParameterMapper requires. Commands with an entry in
 * commandMapping are renamed, for example getFaqList to selectFaqList; any other command is used
 * unchanged as the method name.
 */
package spectra.ee.web.api.controller;

import java.util.HashMap;
import java.util.Map;

import spectra.base.log.Logger;
import spectra.base.util.StringUtil;
import spectra.ee.web.common.service.AttachWebService;
import spectra.ee.web.common.service.ConfigWebService;
import spectra.ee.web.common.service.SurveyWebService;
import spectra.ee.web.kb.service.KbWebService;
import spectra.ee.web.node.service.NodeWebService;
import spectra.ee.web.qna.service.QnaWebService;

public class ClassMapper implements IParameterMapper {
	private static Logger logger = Logger.getLoggerInstance(ClassMapper.class.getName());
	/**
	 * Filled in the constructor through addCommandMapping; a subclass constructor can add or
	 * override entries after super() runs.
	 */
	protected Map commandMapping = null;
	
	public ClassMapper() {
		commandMapping = new HashMap();
		// Add your command here!!
		addCommandMapping("getNodeList","selectNodeList");
		addCommandMapping("getChildNodeListToLevel","selectChildNodeListToLevel");
		addCommandMapping("getFaqContentsById","selectContentsByKbId");
		addCommandMapping("getTopnFaqList","selectTopnFaq");
		addCommandMapping("getTopKeyword","selectTopKeyword");
		addCommandMapping("getFaqList","selectFaqList");
		addCommandMapping("searchFaq","searchKb");
		addCommandMapping("getQnaList","selectQnaList");
		addCommandMapping("getQnaContents","selectQnaContents");
		addCommandMapping("getQnaContentsList","selectQnaContentsList");
		addCommandMapping("getQnaNotReadCount","selectQnaNotReadCount");
		addCommandMapping("getSurveyListByCondition","selectSurveyListByCondition");
	}
	
	/**
	 * Map to command and it's method
	 * @param _commandName
	 * @param _methodName
	 */
	protected final void addCommandMapping(String _commandName, String _methodName) {
		commandMapping.put(_commandName, _methodName);
	}
	
	public final String getMethodFromMapping(String _commandName) {
		String methodName = (String)commandMapping.get(_commandName);
		// Falling back to the command itself lets a service method be called by its own name, so
		// insertQna resolves to insertQna.
		if (methodName == null) {
			methodName = _commandName;
		}
		return methodName;
	}
	
	public final Object getService(String _serviceName) throws Exception {
		Object service = null;
		
		// Each call builds a new service instance. search and faq both map to KbWebService, talk
		// yields null, and a blank or unknown name is logged and thrown as a plain Exception.
		if (StringUtil.isNotEmpty(_serviceName)) {
			if (_serviceName.equals("config")) {
				service = new ConfigWebService();
			} else if (_serviceName.equals("search")) {
				service = new KbWebService();
			} else if (_serviceName.equals("faq")) {
				service = new KbWebService();
			} else if (_serviceName.equals("qna")) {
				service = new QnaWebService();
			} else if (_serviceName.equals("node")) {
				service = new NodeWebService();
			} else if (_serviceName.equals("survey")) {
				service = new SurveyWebService();
			} else if (_serviceName.equals("attach")) {
				service = new AttachWebService();
			} else if (_serviceName.equals("talk")) {
				//talk서비스는 고객/상담원이 다르기 때문에
				//servletPath에는 servlet명을 따로 mapping해주기 위해서는 여기는 비어둔다
				service = null;
			} else {
				logger.error("Illegal Argument Exception : serviceName = "+_serviceName);
				throw new Exception("Illegal Argument Exception : serviceName = "+_serviceName);
			}
		} else {
			logger.error("Illegal Argument Exception : serviceName ="+_serviceName);
			throw new Exception("Illegal Argument Exception : serviceName ="+_serviceName);
		}
		
		return service;
	}
}
