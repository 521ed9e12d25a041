/*
 * Caches configuration properties and environment values from the database in static maps and
 * refreshes them lazily. Every getter first calls rebuildIfExpireValidTerm, which runs rebuild
 * once StatusChecker reports that the valid term has expired. rebuild takes the status rows that
 * changed from getReloadTargetList and dispatches each through reloadWebConfig to
 * loadConfigProperty or loadEnvValue. The last check time advances only when every reload
 * succeeds, so any failure makes the next getter call retry. init sets the domain used by the
 * status and environment queries, and the term.
 */
package spectra.ee.web;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import spectra.base.cm.model.ConfigProperty;
import spectra.base.util.CollectionUtil;
import spectra.base.util.DateUtil;
import spectra.base.util.StatusChecker;
import spectra.base.util.StringUtil;
import spectra.ee.web.common.dao.ibatis.ConfigPropertyDaoImpl;
import spectra.ee.web.common.dao.ibatis.EnvValueDaoImpl;
import spectra.ee.web.common.dao.ibatis.SystemStatusDaoImpl;
import spectra.ee.web.common.model.EnvValue;
import spectra.ee.web.common.model.KeyValueForm;
import spectra.ee.web.common.model.SystemStatus;

/**
 * E-Enomix 시스템 설정 정보. 설정값들을 메모리에 저장하며, 유효기간이 지나면
 * DB의 상태값을 확인하여 변경이 있을 때 리로드된다.
 *
 */
public class WebConfig {
	/**
	 * Both maps are static and shared by every caller; the methods that rebuild or read them hold the
	 * class lock. Entries are only added or overwritten, so a row removed from the DB keeps its last
	 * value in the map.
	 */
	private static StatusChecker statusChecker = new StatusChecker();
	private static String domainId;
	private static HashMap envMap = new HashMap();
	private static HashMap configMap = new HashMap();

	/**
	 * Neither assignment is synchronized, so init should run before getters are called from other
	 * threads.
	 */
	public static void init(String paramDomainId, long paramValidTerm) {
		domainId = paramDomainId;
		statusChecker.setValidTerm(paramValidTerm);
	}

	public static void print() {
	}

	/**
	 * Returns (statusId, new value) pairs for status rows whose value has not been seen or differs
	 * from the one StatusChecker holds. For example, if ENV_VALUE_LAST_UPDATE is stored as A and
	 * the database has B, the list gets (ENV_VALUE_LAST_UPDATE, B); an unchanged row is left out.
	 */
	private static List getReloadTargetList() {
		List reloadList = new LinkedList();

		// Any exception returns null, which rebuild counts as a failure, so the last check time
		// stays old and the next getter call tries again.
		try {
			SystemStatusDaoImpl systemStatusDao = new SystemStatusDaoImpl();
			List systemStatusList = systemStatusDao.selectSystemStatusListForWebConfig(domainId);
			int listSize = CollectionUtil.size(systemStatusList);
			SystemStatus systemStatus = null;
			String statusId = null;
			String orgStatusValue = null;
			String newStatusValue = null;

			for (int i = 0; i < listSize; i++) {
				systemStatus = (SystemStatus)systemStatusList.get(i);
				statusId = systemStatus.getStatusId();
				orgStatusValue = (String)statusChecker.getStatusValue(statusId);
				newStatusValue = systemStatus.getStatusValue();

				// A null stored value means the row has never loaded, so on the first check every
				// status row becomes a target.
				if (orgStatusValue == null || StringUtil.isNotEqual(orgStatusValue, newStatusValue)) {
					reloadList.add(new KeyValueForm(statusId, newStatusValue));
				}
			}
		} catch (Exception e) {
			return null;
		}

		return reloadList;
	}

	/**
	 * Reloads each changed target in turn and counts failures. For example, with two targets where
	 * one load fails, failCount is 1 and the check time stays old. With an empty list, failCount
	 * is 0 and the time advances. Only the loaders record new status values, so a target whose
	 * load failed keeps its old value and is picked again next time.
	 */
	public static synchronized void rebuild() {
		List reloadTargetList = getReloadTargetList();
		int listSize = CollectionUtil.size(reloadTargetList);
		// A null list means the status query threw; counting it as one failure keeps the check
		// time from advancing.
		int failCount = (reloadTargetList == null) ? 1 : 0;
		boolean isSuccess = false;
		KeyValueForm keyValueForm = null;

		// 업데이트 대상이 있으면 모두 업데이트
		for (int i = 0; i < listSize; i++) {
			keyValueForm = (KeyValueForm)reloadTargetList.get(i);

			isSuccess = reloadWebConfig((String)keyValueForm.getKey(), (String)keyValueForm.getValue());
			if (!isSuccess) {
				failCount++;
			}
		}

		// 모두 업데이트 됐을 때만 상태 정보 갱신
		if (failCount == 0) {
			statusChecker.setLastCheckDateTime(DateUtil.getCurrDateTimeStamp());
		}

		print();
	}

	/**
	 * 설정값 리로드
	 *
	 * @param statusId String
	 * @param statusValue String
	 * @return 성공 = true, 실패 = false
	 */
	private static boolean reloadWebConfig(String statusId, String statusValue) {
		boolean isSuccess = true;

		if (statusId.equals(WebPublic.STATUS_ID_CONFIG_PROPERTY_LAST_UPDATE)) {
			isSuccess = loadConfigProperty(statusValue);
		}
		else if (statusId.equals(WebPublic.STATUS_ID_ENV_VALUE_LAST_UPDATE)) {
			isSuccess = loadEnvValue(statusValue);
		}

		return isSuccess;
	}

	/** 서비스별 설정값 리로드 */
	private static boolean loadConfigProperty(String statusValue) {
		try {
			ConfigPropertyDaoImpl configPropertyDao = new ConfigPropertyDaoImpl();
			List configPropertyList = configPropertyDao.selectConfigPropertyListForWebConfig();
			int listSize = CollectionUtil.size(configPropertyList);
			ConfigProperty configProperty = null;
			String tempValue = null;
			String tempKey = "";

			for (int i = 0; i < listSize; i++) {
				configProperty = (ConfigProperty)configPropertyList.get(i);
				tempValue = StringUtil.defaultString(configProperty.getValue());
				tempKey = configProperty.getServiceId() + WebPublic.STRING_DELIMITER + configProperty.getPropertyId();
				configMap.put(tempKey, tempValue);
			}
			// The status value is recorded only after every row has been put. An exception partway
			// leaves the earlier rows updated but the status unrecorded, so the whole list reloads
			// on the next check.
			statusChecker.putStatusValue(WebPublic.STATUS_ID_CONFIG_PROPERTY_LAST_UPDATE, statusValue);

			return true;
		} catch (Exception e) {
			System.out.println("loadConfigProperty : " + e.getMessage());
			return false;
		}
	}

	/** 전체 환경변수값 리로드 */
	private static boolean loadEnvValue(String paramStatusValue) {
		try {
			EnvValueDaoImpl envValueDao = new EnvValueDaoImpl();
			List envValueList = envValueDao.selectEnvValueListForWebConfig(domainId);
			int listSize = CollectionUtil.size(envValueList);
			EnvValue envValue = null;
			String tempValue = null;

			for (int i = 0; i < listSize; i++) {
				envValue = (EnvValue)envValueList.get(i);
				tempValue = envValue.getEnvValue();
				// A null value is stored as an empty string. A missing id still makes getEnvValue
				// return null, so callers can tell unset apart from empty.
				if (tempValue == null) {
					tempValue = "";
				}
				envMap.put(envValue.getEnvId(), tempValue);
			}
			statusChecker.putStatusValue(WebPublic.STATUS_ID_ENV_VALUE_LAST_UPDATE, paramStatusValue);

			return true;
		} catch (Exception e) {
			System.out.println("loadEnvValue : " + e.getMessage());
			return false;
		}
	}

	/**
	 * Checks the term before rebuilding, so calls within the term use the cached maps without
	 * querying the database.
	 */
	public static synchronized void rebuildIfExpireValidTerm() {
		if (statusChecker.isExpireValidTerm()) {
			String lastCheckDateTime = statusChecker.getLastCheckDateTime();
			String currDateTimeStamp = DateUtil.getCurrDateTimeStamp();

			try {
				// Characters 8 to 14 of each timestamp are printed as hh:mm:ss, together with the
				// gap in seconds between the last check and now.
				System.out.println("[EE:WebConfig] reload. " + lastCheckDateTime.substring(8, 10) + ":" + lastCheckDateTime.substring(10, 12) + ":" + lastCheckDateTime.substring(12, 14) + " -> " + currDateTimeStamp.substring(8, 10) + ":" + currDateTimeStamp.substring(10, 12) + ":" + currDateTimeStamp.substring(12, 14) + " (" + DateUtil.betweenSec(lastCheckDateTime, currDateTimeStamp) + "sec term)");
			}
			catch (Exception e) {
				// Any exception while formatting the last check time falls back to a message with
				// only the current time.
				System.out.println("[EE:WebConfig] reload. " + currDateTimeStamp.substring(8, 10) + ":" + currDateTimeStamp.substring(10, 12) + ":" + currDateTimeStamp.substring(12, 14) + " (initalized)");
			}
			rebuild();
		}
	}

	public static synchronized String getConfigValue(String serviceId, String propertyId) {
		rebuildIfExpireValidTerm();

		// The key is built exactly as in loadConfigProperty. A pair that was never loaded returns
		// null.
		String key = serviceId + WebPublic.STRING_DELIMITER + propertyId;

		return (String) configMap.get(key);
	}

	/**
	 * Returns the live shared map, not a copy, so a caller reading it after the lock is released
	 * can see a concurrent reload's writes.
	 */
	public static synchronized HashMap getAllConfigValues() {
		rebuildIfExpireValidTerm();
		return configMap;
	}

	public static synchronized String getEnvValue(String envId) {
		rebuildIfExpireValidTerm();

		return (String) envMap.get(envId);
	}

	public static synchronized HashMap getAllEnvValues() {
		rebuildIfExpireValidTerm();
		return envMap;
	}

	public static synchronized HashMap getAllConfigEnvValues() {
		rebuildIfExpireValidTerm();

		HashMap resultMap = new HashMap();
		resultMap.putAll(envMap);
		// Config entries are added after env entries, so a config key equal to an env id wins.
		resultMap.putAll(configMap);

		return resultMap;
	}

	/**
	 * Works like the no-argument version, but replaces the delimiter in each config key. For
	 * example, with replaceTo "." the key QNA, char 30, QNA_INDEXING_USE_FLAG becomes
	 * QNA.QNA_INDEXING_USE_FLAG.
	 */
	public static synchronized HashMap getAllConfigEnvValues(String replaceTo) {
		rebuildIfExpireValidTerm();

		HashMap resultMap = new HashMap();
		String key = null;
		String newKey = null;

		resultMap.putAll(envMap);

		String value = null;
		Iterator keys = configMap.keySet().iterator();

		while (keys.hasNext()) {
			key = (String)keys.next();
			value = (String)configMap.get(key);
			// replaceAll reads its first argument as a regular expression and its second as a
			// replacement pattern. Char 30 has no regex meaning, so it matches literally, but a $
			// or backslash in replaceTo is interpreted, not copied.
			newKey = key.replaceAll(WebPublic.STRING_DELIMITER, replaceTo);

			resultMap.put(newKey, value);
		}

		return resultMap;
	}

	/**
	 * Unsynchronized read of the value set by init; it stays null until init runs.
	 */
	public static String getDomainId() {
		return domainId;
	}
}
