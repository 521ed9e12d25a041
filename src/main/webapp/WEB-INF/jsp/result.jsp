<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" session="false" trimDirectiveWhitespaces="true"
    import="net.sf.json.JSONObject"
%><%
	// the ResultData (errorCode, errorMessage, responseObject) set by DispatcherServlet
	Object result = request.getAttribute("responseObject");
	out.print(result == null ? "{}" : JSONObject.fromObject(result).toString());
%>
