/*
 * Triggers the Q&A routing rule by posting to a rule-runner address built from the URL_WEBAPPS
 * setting, parses the URL-decoded reply as JSON, and returns true only when its RESULT is SUCCESS;
 * any exception yields false.
 */
package spectra.ee.web.qna.service;

import java.net.URLDecoder;

import spectra.base.BaseConfig;
import spectra.base.ajax.TransAjax;
import spectra.base.web.WebUtil;

public class RuleCaller{
    public static boolean callQnaRouteRule(){
        boolean result = false;
        try{
            String ajaxResult = (String)TransAjax.reverseTransform(URLDecoder.decode(WebUtil.getResponseContent(BaseConfig.getString("URL_WEBAPPS") + "/rule/ruleRunnerBySchedule.ex?ruleCommand=RULE_COMMAND_ROUTE_QNA","POST",3000)), TransAjax.TYPE_JSON).get().get("RESULT");
            result = ajaxResult != null && ajaxResult.equals("SUCCESS")? true : false;
        }catch(Exception e){result = false;}

        return result;
    }
}
