/*
 * Plain mutable bean that holds three texts (service id, property id and value), each read and
 * written through its own getter and setter with no checks or conversion.
 */
package spectra.base.cm.model;

/**
 * One configuration property of a service (COMMON, KB, QNA, CHAT ...).
 */
public class ConfigProperty {
	private String serviceId;
	private String propertyId;
	private String value;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
