package spectra.ee.web.api.controller;

public interface IParameterMapper {

	/**
	 * Interface: serviceName To service object.
	 * @param serviceName
	 */
	public Object getService(String serviceName) throws Exception;

	/**
	 * Interface: Command To related method name
	 * @param command
	 */
	public String getMethodFromMapping(String command);

}
