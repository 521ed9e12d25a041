/*
 * Turns one request's parameter map into a model object chosen by a form name. The constructor
 * first calls the subclass's parsingAndSetting, which fills the routing fields and parameterMap.
 * It then calls bind, which switches on formName, reads typed values from parameterMap with
 * fallbacks, and stores the result in form. Callers then read the routing fields and getForm. The
 * setters can replace fields later, but form is rebuilt only if bind is called again and its
 * result is passed to setForm.
 */
package spectra.ee.web.api.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import spectra.base.log.Logger;
import spectra.base.util.StringUtil;
import spectra.base.util.Util;
import spectra.ee.commons.common.model.Attach;
import spectra.ee.commons.qna.model.QnaBoard;
import spectra.ee.commons.qna.model.QnaOption;
import spectra.ee.commons.qna.model.form.QnaForm;
import spectra.ee.commons.search.model.form.SearchKbForm;
import spectra.ee.web.WebConfig;
import spectra.ee.web.common.model.Survey;
import spectra.ee.web.common.model.SurveyResponse;
import spectra.ee.web.common.model.SurveyResponseForm;
import spectra.ee.web.kb.model.Kb;
import spectra.ee.web.kb.model.TopKeyword;
import spectra.ee.web.node.model.Node;
import spectra.ee.web.qna.model.QnaBoardView;
import spectra.ee.web.qna.model.QnaWebForm;

/**
 * Abstract so that only subclasses, which define how raw input becomes parameterMap, are built
 * from a map; bind is final, so every subclass shares one set of form names.
 */
public abstract class ParameterForm {

	private static Logger logger = Logger.getLoggerInstance (ParameterForm.class.getName ());

	protected String			authKey			= null;
	protected String			command			= null;
	protected String			serviceName		= null;
	protected String			formName		= null;
	/**
	 * Decoded request values keyed by parameter name; bind casts most entries to String, so a
	 * value of another type under one of those keys makes bind throw ClassCastException.
	 */
	protected Map				parameterMap	= null;
	/**
	 * Result of bind: a model object, a plain String for the id form, a list for the two list
	 * forms, or null when no form name was given.
	 */
	protected Object			form			= null;

	/**
	 * Leaves every field null and runs neither parsing nor bind; the fields must then be filled
	 * through the setters.
	 */
	public ParameterForm () {

	}

	/**
	 * Parsing must come first, because bind reads formName and parameterMap, which only
	 * parsingAndSetting sets; an exception from either step aborts construction.
	 */
	protected ParameterForm (Map inMap) throws Exception {

		this.parsingAndSetting (inMap);
		this.setForm (this.bind ());
	}

	/**
	 * Must set formName and parameterMap from inMap; it runs inside the superclass constructor, so
	 * subclass field initializers have not yet run when it is called.
	 */
	public abstract void parsingAndSetting (Map inMap) throws Exception;

	/**
	 * Builds the model named by formName from parameterMap, falling back to literals or
	 * configuration values for optional keys. Numeric text goes through Integer or Byte parsing,
	 * which throws NumberFormatException on non-numeric input. An unknown form name is logged and
	 * thrown, while an empty one simply yields null.
	 */
	public final Object bind () throws Exception {

		Object obj = null;
		String formName = this.getFormName ();

		if (StringUtil.isEmpty (formName)) {

			return null;
		}

		if (formName.equals ("kb")) {

			String pageNo = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("pageNo"), "1");
			// The request value is used before the FAQ_PAGE_ROW_COUNT setting; if neither gives
			// numeric text, parseInt below throws NumberFormatException.
			String rowsPerPage = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("rowsPerPage"), WebConfig.getEnvValue ("FAQ_PAGE_ROW_COUNT"));

			int rowsPerPageInt = Integer.parseInt (rowsPerPage);
			int pageNoInt = Integer.parseInt (pageNo);
			// Turns the page into a one-based inclusive row range: pageNo 3 with rowsPerPage 10
			// gives startNo 10*2+1 = 21 and endNo 3*10 = 30.
			int startNo = (rowsPerPageInt * (pageNoInt - 1)) + 1;
			int endNo = (pageNoInt * rowsPerPageInt);

			Kb kb = new Kb ();
			kb.setKbId ((String) this.getParameterMap ().get ("kbId"));
			kb.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			kb.setNodeId ((String) this.getParameterMap ().get ("nodeId"));
			kb.setRowsPerPage (rowsPerPageInt);
			kb.setStartNo (startNo);
			kb.setEndNo (endNo);
			// orderBy and topnType use the same request-then-setting fallback, while serviceType
			// falls back to the literal SVFAQ.
			kb.setOrderBy (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("orderBy"), WebConfig.getEnvValue ("FAQ_PAGE_SORT_TYPE")));
			kb.setServiceType (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("serviceType"), "SVFAQ"));
			kb.setLogId ((String) this.getParameterMap ().get ("logId"));
			kb.setTopnType (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("topnType"), WebConfig.getEnvValue ("FAQ_KB_TOPN_SYSTEM_TYPE")));
			obj = kb;

		} else if (formName.equals ("node")) {

			Node node = new Node ();
			node.setNodeId ((String) this.getParameterMap ().get ("nodeId"));
			node.setParentId ((String) this.getParameterMap ().get ("parentId"));
			node.setServiceType ((String) this.getParameterMap ().get ("serviceType"));
			node.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			node.setAlias ((String) this.getParameterMap ().get ("alias"));
			node.setDescription ((String) this.getParameterMap ().get ("description"));
			// A missing level becomes 0 rather than failing the parse.
			node.setLevel (Integer.parseInt (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("level"), "0")));
			obj = node;

		} else if (formName.equals ("topKeyword")) {

			TopKeyword keyword = new TopKeyword ();
			keyword.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			keyword.setServiceType ((String) this.getParameterMap ().get ("serviceType"));
			keyword.setSystemType ((String) this.getParameterMap ().get ("systemType"));
			keyword.setEndNo (Integer.parseInt (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("endNo"), "0")));
			obj = keyword;

		} else if (formName.equals ("id")) {

			// The id form binds no model; getForm returns the raw id string, or null when the id
			// key is absent.
			obj = (String) this.getParameterMap ().get ("id");

		} else if (formName.equals ("search")) {

			String domainId = (String) this.getParameterMap ().get ("domainId");
			String question = (String) this.getParameterMap ().get ("question");
			String searchRange = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("searchRange"), "0");
			String searchReturnType = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("searchReturnType"), "1");
			String volume = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("volume"), "v01");
			String serviceType = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("serviceType"), "SVFAQ");
			String isSearchLog = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("isSearchLog"), "true");
			String isKeywordLog = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("isKeywordLog"), "true");
			String nodeId = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("nodeId"), "");
			String nodeIdPath = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("nodeIdPath"), "");
			String pageNo = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("pageNo"), "1");
			String isSearchHitCount = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("isSearchHitCount"), "true");
			// The Util.getGuid fallback is evaluated on every bind, even when the request supplies
			// searchLogId, because Java evaluates the argument before defaultIfEmpty runs.
			String searchLogId = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("searchLogId"), Util.getGuid ());
			String flag = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("flag"), "2");
			String langFlag = (String) this.getParameterMap ().get ("langFlag");
			// Unlike the kb form, the page size here comes only from the FAQ_PAGE_ROW_COUNT
			// setting, with 10 when that setting is empty; a rowsPerPage request value is not
			// read.
			String rowsPerPage = StringUtil.defaultIfEmpty (WebConfig.getEnvValue ("FAQ_PAGE_ROW_COUNT"), "10");
			String searchResultCount = StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("searchResultCount"), WebConfig.getEnvValue ("FAQ_SEARCH_RESULT_COUNT"));

			SearchKbForm form = new SearchKbForm ();
			form.setDomainId (domainId);
			form.setQuestion (question);
			// Byte.parseByte accepts only -128 to 127, so a searchRange or searchReturnType
			// outside that range throws NumberFormatException.
			form.setSearchRange (Byte.parseByte (searchRange));
			form.setSearchReturnType (Byte.parseByte (searchReturnType));
			form.setVolume (volume);
			form.setServiceType (serviceType);
			form.setIsSearchLog (Util.str2bl (isSearchLog));
			form.setIsKeywordLog (Util.str2bl (isKeywordLog));
			form.setNodeId (nodeId);
			form.setNodeIdPath (nodeIdPath);
			form.setPageNo (Integer.parseInt (pageNo));
			form.setRowsPerPage (Integer.parseInt (rowsPerPage));
			form.setSearchResultCount (Integer.parseInt (searchResultCount));
			form.setIsSearchHitCount (Util.str2bl (isSearchHitCount));
			form.setSearchLogId (searchLogId);
			form.setFlag (Integer.parseInt (flag));
			form.setLangFlag (langFlag);
			obj = form;

		} else if (formName.equals ("survey")) {

			Survey survey = new Survey ();
			survey.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			survey.setNodeId ((String) this.getParameterMap ().get ("nodeId"));
			survey.setServiceType ((String) this.getParameterMap ().get ("serviceType"));
			survey.setSurveyType ((String) this.getParameterMap ().get ("surveyType"));
			survey.setQnaId ((String) this.getParameterMap ().get ("qnaId"));
			obj = survey;

		} else if (formName.equals ("surveyResponse")) {

			SurveyResponse surveyResponse = new SurveyResponse ();
			surveyResponse.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			surveyResponse.setSurveyId ((String) this.getParameterMap ().get ("surveyId"));
			surveyResponse.setSurveyItemId ((String) this.getParameterMap ().get ("surveyItemId"));
			surveyResponse.setTargetId ((String) this.getParameterMap ().get ("targetId"));
			surveyResponse.setProcessSeq (Integer.parseInt (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("processSeq"), "0")));
			surveyResponse.setResponseValue ((String) this.getParameterMap ().get ("responseValue"));
			surveyResponse.setCodesetId ((String) this.getParameterMap ().get ("codesetId"));
			surveyResponse.setResponderId ((String) this.getParameterMap ().get ("responderId"));
			surveyResponse.setResponderName ((String) this.getParameterMap ().get ("responderName"));
			surveyResponse.setCreatedDate ((String) this.getParameterMap ().get ("createdDate"));
			surveyResponse.setServiceType (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("serviceType"), "SVFAQ"));
			obj = surveyResponse;

		} else if (formName.equals ("surveyResponseList")) {

			// The value must already be a list, as JsonForm produces by decoding the
			// surveyResponseList array into SurveyResponse beans; a String under this key throws
			// ClassCastException.
			obj = (ArrayList) this.getParameterMap ().get ("surveyResponseList");

		} else if (formName.equals ("surveyResponseFormList")) {

			// Builds one SurveyResponseForm per answered item. The shared fields come from
			// top-level parameters and are copied into every form, and the per-item fields come
			// from JSON text in surveyResponseList.
			ArrayList formList = new ArrayList ();

			String domainId = (String) this.getParameterMap ().get ("domainId");
			String serviceType = (String) this.getParameterMap ().get ("serviceType");
			String surveyType = (String) this.getParameterMap ().get ("surveyType");
			String targetId = (String) this.getParameterMap ().get ("targetId");
			String responderId = (String) this.getParameterMap ().get ("responderId");
			String responderName = (String) this.getParameterMap ().get ("responderName");
			// Here surveyResponseList must be JSON text shaped as an object holding a
			// surveyResponseList array, not a decoded list; when it is empty the result is an
			// empty list, not null.
			String surveyResponseList = (String) this.getParameterMap ().get ("surveyResponseList");
			// A missing processSeq becomes 0, and the one value is shared by every form in the
			// list.
			int processSeq = Integer.parseInt (StringUtil.defaultIfEmpty (StringUtil.defaultString ((String) this.getParameterMap ().get ("processSeq")), "0"));

			if (!StringUtil.isEmpty (surveyResponseList)) {

				JSONObject jsonObj = JSONObject.fromObject (surveyResponseList);
				JSONArray array = jsonObj.getJSONArray ("surveyResponseList");

				SurveyResponseForm form = null;
				for (Iterator iter = array.iterator (); iter.hasNext ();) {

					jsonObj = (JSONObject) iter.next ();

					// Items without a responseValue key produce no form. Every key read below must
					// be present in an item that has one, since json-lib's getString throws
					// JSONException for a missing key.
					if (jsonObj.has ("responseValue")) {

						form = new SurveyResponseForm ();
						form.setSurveyId (StringUtil.defaultString (jsonObj.getString ("surveyId")));
						form.setSurveyItemId (StringUtil.defaultString (jsonObj.getString ("surveyItemId")));
						form.setInputType (StringUtil.defaultString (jsonObj.getString ("inputType")));
						form.setAnswerType (StringUtil.defaultString (jsonObj.getString ("answerType")));
						form.setCodesetId (StringUtil.defaultString (jsonObj.getString ("codesetId")));
						form.setCodesetType (StringUtil.defaultString (jsonObj.getString ("codesetType")));
						form.setMappingId (StringUtil.defaultString (jsonObj.getString ("mappingId")));
						form.setMappingType (StringUtil.defaultString (jsonObj.getString ("mappingType")));
						form.setTargetTable (StringUtil.defaultString (jsonObj.getString ("targetTable")));
						form.setTargetField (StringUtil.defaultString (jsonObj.getString ("targetField")));
						form.setResponseValue (StringUtil.defaultString (jsonObj.getString ("responseValue")));
						form.setDomainId (domainId);
						form.setServiceType (serviceType);
						form.setSurveyType (surveyType);
						form.setProcessSeq (processSeq);
						form.setTargetId (targetId);
						form.setResponderId (responderId);
						form.setResponderName (responderName);

						formList.add (form);

					}
				}
			}
			obj = formList;

		} else if (formName.equals ("qnaBoard")) {

			QnaBoardView qnaBoardView = new QnaBoardView ();
			qnaBoardView.setQnaId ((String) this.getParameterMap ().get ("qnaId"));
			qnaBoardView.setQnaDomainId ((String) this.getParameterMap ().get ("domainId"));
			qnaBoardView.setCustomerId ((String) this.getParameterMap ().get ("customerId"));
			qnaBoardView.setChannelId ((String) this.getParameterMap ().get ("channelId"));
			qnaBoardView.setOrderBy ((String) this.getParameterMap ().get ("orderBy"));
			qnaBoardView.setRowsPerPage (Util.str2i ((String) this.getParameterMap ().get ("rowsPerPage"), 0));
			qnaBoardView.setPageNo (Util.str2i ((String) this.getParameterMap ().get ("pageNo"), 0));
			// endNo and startNo are read back from the view, so these lines must follow the pageNo
			// and rowsPerPage setters; pageNo 2 with rowsPerPage 15 gives endNo 30 and startNo
			// 15*1+1 = 16.
			qnaBoardView.setEndNo (qnaBoardView.getPageNo () * qnaBoardView.getRowsPerPage ());
			qnaBoardView.setStartNo ((qnaBoardView.getRowsPerPage () * (qnaBoardView.getPageNo () - 1)) + 1);
			// The generic nodeId, keyword and condition parameters fill the view's search fields.
			qnaBoardView.setSearchNodeId ((String) this.getParameterMap ().get ("nodeId"));
			qnaBoardView.setSearchKeyword ((String) this.getParameterMap ().get ("keyword"));
			qnaBoardView.setSearchCondition ((String) this.getParameterMap ().get ("condition"));
			qnaBoardView.setWebviewFlag ((String) this.getParameterMap ().get ("webviewFlag"));
			obj = qnaBoardView;

		} else if (formName.equals ("qna")) {

			QnaForm form = new QnaForm ();
			form.setQnaId ((String) this.getParameterMap ().get ("qnaId"));
			form.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			form.setNodeId ((String) this.getParameterMap ().get ("nodeId"));
			form.setCustomerId ((String) this.getParameterMap ().get ("customerId"));
			form.setCustomerEmail ((String) this.getParameterMap ().get ("customerEmail"));
			form.setCustomerName ((String) this.getParameterMap ().get ("customerName"));
			form.setCustomerTel ((String) this.getParameterMap ().get ("customerTel"));
			form.setCustomerNo ((String) this.getParameterMap ().get ("customerNo"));
			form.setQuestionChannelId ((String) this.getParameterMap ().get ("channelId"));
			form.setQuestionTitle ((String) this.getParameterMap ().get ("questionTitle"));
			form.setQuestionContents ((String) this.getParameterMap ().get ("questionContents"));
			form.setWebviewFlag ((String) this.getParameterMap ().get ("webviewFlag"));

			// Edits the QnaBoard the new form already holds and sets it back, so getQnaBoard must
			// return a non-null board here.
			QnaBoard qnaBoard = form.getQnaBoard ();
			qnaBoard.setPublicFlag ((String) this.getParameterMap ().get ("publicFlag"));
			qnaBoard.setPassword ((String) this.getParameterMap ().get ("password"));
			form.setQnaBoard (qnaBoard);

			Attach attach = null;
			List list = null;
			// One attachment is described by the flat file_name, file_path, file_size and file_ext
			// parameters. file_size must be stored as a Long, or the cast throws
			// ClassCastException. Without file_name, no attachment count or list is set.
			if (StringUtil.isEmpty ((String) this.getParameterMap ().get ("file_name")) == false) {

				attach = new Attach ("", 0, 0, (String) this.getParameterMap ().get ("file_name"),
											   (String) this.getParameterMap ().get ("file_path"),
											   ((Long) this.getParameterMap ().get ("file_size")).intValue (),
											   (String) this.getParameterMap ().get ("file_ext"),
											   "",
											   "");

				list = new ArrayList ();
				list.add (attach);

				form.setQuestionAttachCount (1);
				form.setQuestionAttachList (list);
			}

			obj = form;

		} else if (formName.equals ("qnaWeb")) {

			// Takes the same customer and question fields as the qna form, but attachments arrive
			// as one delimited attach parameter plus a separate attachCount.
			QnaWebForm form = new QnaWebForm ();
			form.setQnaId ((String) this.getParameterMap ().get ("qnaId"));
			form.setDomainId ((String) this.getParameterMap ().get ("domainId"));
			form.setNodeId ((String) this.getParameterMap ().get ("nodeId"));
			form.setCustomerId ((String) this.getParameterMap ().get ("customerId"));
			form.setCustomerEmail ((String) this.getParameterMap ().get ("customerEmail"));
			form.setCustomerName ((String) this.getParameterMap ().get ("customerName"));
			form.setCustomerTel ((String) this.getParameterMap ().get ("customerTel"));
			form.setCustomerNo ((String) this.getParameterMap ().get ("customerNo"));
			form.setQuestionChannelId ((String) this.getParameterMap ().get ("channelId"));
			form.setQuestionTitle ((String) this.getParameterMap ().get ("questionTitle"));
			form.setQuestionContents ((String) this.getParameterMap ().get ("questionContents"));
			form.setWebviewFlag ((String) this.getParameterMap ().get ("webviewFlag"));

			QnaBoard qnaBoard = form.getQnaBoard ();
			qnaBoard.setPublicFlag ((String) this.getParameterMap ().get ("publicFlag"));
			qnaBoard.setPassword ((String) this.getParameterMap ().get ("password"));
			form.setQnaBoard (qnaBoard);

			// A missing attachCount means 0, and then no attachment list is set on the form.
			int attachCount = Integer.parseInt (StringUtil.defaultIfEmpty ((String) this.getParameterMap ().get ("attachCount"), "0"));
			if (attachCount > 0) {

				// entries are separated by '\', each entry is "path|name|size"
				String attrVal = (String) this.getParameterMap ().get ("attach");

				String path = null;
				String attachFileName = null;
				String attachFileSize = null;
				StringTokenizer st = new StringTokenizer (attrVal, "\\");
				// Sized to the smaller of attachCount and the number of backslash-separated
				// entries, so entries beyond attachCount are ignored and a count larger than the
				// entries present just reads them all.
				String[] valList = new String[Math.min (attachCount, st.countTokens ())];
				ArrayList<Attach> aList = new ArrayList<Attach> ();

				for (int j = 0; j < valList.length; j++) {

					if (st.hasMoreElements ()) {

						valList[j] = (String) st.nextElement ();

						StringTokenizer st2 = new StringTokenizer (valList[j], "|");

						if (st2.hasMoreElements ()) {

							try {
								path = (String) st2.nextElement ();
								// Keeps the path from its qna/inbound part onward with a leading
								// slash: /data/qna/inbound/7 becomes /qna/inbound/7. A path
								// without qna/inbound makes substring throw, and the catch below
								// drops that entry.
								path = "/" + path.substring (path.indexOf ("qna/inbound"), path.length ());
								attachFileName = (String) st2.nextElement ();
								// An entry with fewer than three parts throws
								// NoSuchElementException here and is dropped the same way.
								attachFileSize = (String) st2.nextElement ();

								Attach att = new Attach ();
								att.setProcessSeq (0);
								// attachSeq is the entry's position in the attach text, not in the
								// kept list, so dropped entries leave gaps in the sequence.
								att.setAttachSeq (j);
								att.setAttachPath (path);
								att.setAttachName (attachFileName);
								att.setAttachSize (Long.parseLong (attachFileSize));
								// The extension is the text after the last dot: report.final.pdf
								// gives pdf; a name with no dot yields the whole name, since
								// lastIndexOf returns -1 and the substring starts at 0.
								att.setAttachExt (attachFileName.substring (attachFileName.lastIndexOf (".")+1, attachFileName.length ()));
								aList.add (att);
							} catch (Exception e) { }

						}

					}
				}
				// Counts only the entries that parsed, which can be fewer than attachCount.
				form.setQuestionAttachCount (aList.size ());
				form.setQuestionAttachList (aList);
			}

			obj = form;

		} else if (formName.equals ("qnaOption")) {

			// Each optionNN parameter fills the same-numbered option field; absent ones stay null.
			QnaOption qnaOption = new QnaOption ();
			qnaOption.setQnaId ((String) this.getParameterMap ().get ("qnaId"));
			qnaOption.setOption01 ((String) this.getParameterMap ().get ("option01"));
			qnaOption.setOption02 ((String) this.getParameterMap ().get ("option02"));
			qnaOption.setOption03 ((String) this.getParameterMap ().get ("option03"));
			qnaOption.setOption04 ((String) this.getParameterMap ().get ("option04"));
			qnaOption.setOption05 ((String) this.getParameterMap ().get ("option05"));
			qnaOption.setOption06 ((String) this.getParameterMap ().get ("option06"));
			qnaOption.setOption07 ((String) this.getParameterMap ().get ("option07"));
			qnaOption.setOption08 ((String) this.getParameterMap ().get ("option08"));
			qnaOption.setOption09 ((String) this.getParameterMap ().get ("option09"));
			qnaOption.setOption10 ((String) this.getParameterMap ().get ("option10"));
			qnaOption.setOption11 ((String) this.getParameterMap ().get ("option11"));
			qnaOption.setOption12 ((String) this.getParameterMap ().get ("option12"));
			qnaOption.setOption13 ((String) this.getParameterMap ().get ("option13"));
			qnaOption.setOption14 ((String) this.getParameterMap ().get ("option14"));
			qnaOption.setOption15 ((String) this.getParameterMap ().get ("option15"));
			qnaOption.setOption16 ((String) this.getParameterMap ().get ("option16"));
			qnaOption.setOption17 ((String) this.getParameterMap ().get ("option17"));
			qnaOption.setOption18 ((String) this.getParameterMap ().get ("option18"));
			qnaOption.setOption19 ((String) this.getParameterMap ().get ("option19"));
			qnaOption.setOption20 ((String) this.getParameterMap ().get ("option20"));
			qnaOption.setOption21 ((String) this.getParameterMap ().get ("option21"));
			qnaOption.setOption22 ((String) this.getParameterMap ().get ("option22"));
			qnaOption.setOption23 ((String) this.getParameterMap ().get ("option23"));
			qnaOption.setOption24 ((String) this.getParameterMap ().get ("option24"));
			qnaOption.setOption25 ((String) this.getParameterMap ().get ("option25"));
			qnaOption.setOption26 ((String) this.getParameterMap ().get ("option26"));
			qnaOption.setOption27 ((String) this.getParameterMap ().get ("option27"));
			qnaOption.setOption28 ((String) this.getParameterMap ().get ("option28"));
			qnaOption.setOption29 ((String) this.getParameterMap ().get ("option29"));
			qnaOption.setOption30 ((String) this.getParameterMap ().get ("option30"));
			obj = qnaOption;

		} else if (formName.equals ("attach")) {

			// Fills only kbId on an otherwise empty Attach.
			String kbId = (String) this.getParameterMap ().get ("kbId");

			Attach attach = new Attach ();
			attach.setKbId (kbId);
			obj = attach;

		} else {

			// Any form name not listed above ends construction with this exception after logging
			// it.
			logger.error ("form parameter invalid : form parameter '" + formName + "' but can't find model object");
			throw new Exception ("form parameter invalid : form parameter '" + formName + "' but can't find model object");
		}

		return obj;
	}

	public String getAuthKey () {

		return this.authKey;
	}

	public void setAuthKey (String authKey) {

		this.authKey = authKey;
	}

	public String getCommand () {

		return this.command;
	}

	public void setCommand (String command) {

		this.command = command;
	}

	public String getServiceName () {

		return this.serviceName;
	}

	public void setServiceName (String serviceName) {

		this.serviceName = serviceName;
	}

	public String getFormName () {

		return this.formName;
	}

	public void setFormName (String formName) {

		this.formName = formName;
	}

	public Object getForm () {

		return this.form;
	}

	public void setForm (Object form) {

		this.form = form;
	}

	public Map getParameterMap () {

		return this.parameterMap;
	}

	public void setParameterMap (Map parameterMap) {

		this.parameterMap = parameterMap;
	}
}
