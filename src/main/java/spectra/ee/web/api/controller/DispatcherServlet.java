/*
 * Concrete API servlet that wires ClassMapper into AjaxBaseServlet. For each form it resolves the
 * method and the service and calls the method by reflection, and it picks a view using the
 * resultURL init parameter.
 */
package spectra.ee.web.api.controller;

import java.util.HashMap;
import java.util.Map;

import spectra.base.log.Logger;
import spectra.base.util.Util;
import spectra.ee.web.api.model.ParameterForm;

public class DispatcherServlet extends AjaxBaseServlet {
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLoggerInstance(DispatcherServlet.class.getName());
	
	protected IParameterMapper paramMapper = null;
	protected Map resultView = null;
	
	public DispatcherServlet() {
	}

	public void init(Map paramMap) {
		paramMapper = new ClassMapper();
		// resultURL is a comma-separated list of key=view pairs, such as "*=/default.jsp,
		// faq=/faq.jsp". Each pair is split on its first = only, so a view may itself contain =.
		resultView = getUrlMap((String)paramMap.get("resultURL"));
	}
	
	public Object invokeService(ParameterForm form) throws Exception {
		Object service = null;
		
		String methodName = paramMapper.getMethodFromMapping(form.getCommand());
		service = paramMapper.getService(form.getServiceName());
		
		Object o = null;
		
		// form 존재여부에 따라서 처리
		Object param = form.getForm();
		logger.debug("method="+methodName+", service="+form.getServiceName()+", form="+form.getFormName());
		
		// A form with no payload calls the no-argument method; otherwise the payload's runtime
		// class is passed as the single parameter type.
		if (param == null) {
			// no form parameter service call
			o = Util.invokeMothod(service, methodName, null);
		} else {
			// there is form parameter to pass.
			o = Util.invokeMothod(service, methodName, new Class[]{param.getClass()},  new Object[] {param});
		}
					
		return o;
	}
	
	public String getView(String url) {
		String view = null;
		String defaultView = null;		// view mapped to "*"
		String urlKey = null;
		
		logger.debug("urlPath : "+url);
		
		if (resultView.containsKey("*")) {
			defaultView = (String)resultView.get("*");
			logger.debug("default view : "+defaultView);
		}
		
		// The key is the last path segment without its extension, so /api/faq.do gives faq. An
		// unmapped key falls back to the * view, or to null when no * view is configured.
		int endIndex = url.lastIndexOf(".");
		if ( endIndex == -1) endIndex = url.length();
		
		urlKey = url.substring(url.lastIndexOf("/") + 1 ,endIndex);
		logger.debug("url path key : "+urlKey);
		if( resultView.get(urlKey)	 == null ) {
			view = defaultView;
		} else {
			view = (String)resultView.get(urlKey);
		}
		
		logger.debug("view : "+view);
		return view;
	}
	
	public Map getUrlMap(String urlMapping) {
		Map map = new HashMap();
		String[] arr = urlMapping.split(",");
		for (int i=0; i<arr.length; i++) {
			String[] mapElement = arr[i].split("=", 2);
			map.put(mapElement[0].trim(), mapElement[1].trim());
		}
		return map;
	}
	
	/**
	 * This method override in super class.
	 * Parameter previously validates in this method.
	 * @param form checked form
	 */
	public boolean validate(ParameterForm form) {
		return super.validate(form);
	}
}
