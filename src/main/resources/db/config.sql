-- Settings of WebConfig: status rows that trigger a reload, config properties and env values.
CREATE TABLE t_system_status (
	module_name VARCHAR(14) NOT NULL,
	status_id VARCHAR(50) NOT NULL,
	status_value VARCHAR(50),
	PRIMARY KEY (module_name, status_id)
);
CREATE TABLE t_config_property (
	service_id VARCHAR(20) NOT NULL,
	property_id VARCHAR(50) NOT NULL,
	property_value VARCHAR(1000),
	PRIMARY KEY (service_id, property_id)
);
CREATE TABLE t_env_value (
	env_id VARCHAR(50) NOT NULL,
	target_id VARCHAR(14) NOT NULL,
	target_type VARCHAR(5),
	env_value VARCHAR(1000),
	created_by VARCHAR(50),
	created_date CHAR(14),
	updated_by VARCHAR(50),
	updated_date CHAR(14),
	PRIMARY KEY (env_id, target_id)
);

INSERT INTO t_system_status VALUES ('NODE0000000001', 'CONFIG_PROPERTY_LAST_UPDATE', '20260801000000');
INSERT INTO t_system_status VALUES ('NODE0000000001', 'ENV_VALUE_LAST_UPDATE', '20260801000000');

INSERT INTO t_config_property VALUES ('COMMON', 'URL_WEBAPPS', 'http://localhost:18090');
INSERT INTO t_config_property VALUES ('COMMON', 'DIR_DATAFILE_HOME', './data');
INSERT INTO t_config_property VALUES ('COMMON', 'ATTACH_DOWNLOAD_URL', '/attach/download.ex');
INSERT INTO t_config_property VALUES ('COMMON', 'ATTACH_UPLOAD_URL', '/attach/upload.ex');

INSERT INTO t_env_value (env_id, target_id, target_type, env_value, created_by, created_date) VALUES
	('FAQ_PAGE_ROW_COUNT', 'NODE0000000001', 'TYDOM', '3', 'admin', '20260801000000'),
	('FAQ_PAGE_SORT_TYPE', 'NODE0000000001', 'TYDOM', 'PAGE_CREATED_DATE_DESC', 'admin', '20260801000000'),
	('FAQ_KB_TOPN_COUNT', 'NODE0000000001', 'TYDOM', '5', 'admin', '20260801000000'),
	('FAQ_KB_TOPN_SYSTEM_TYPE', 'NODE0000000001', 'TYDOM', 'TYSYS', 'admin', '20260801000000'),
	('FAQ_KEYWORD_TOPN_COUNT', 'NODE0000000001', 'TYDOM', '5', 'admin', '20260801000000'),
	('FAQ_KEYWORD_TOPN_SYSTEM_TYPE', 'NODE0000000001', 'TYDOM', 'TYSYS', 'admin', '20260801000000'),
	('FAQ_SEARCH_RESULT_COUNT', 'NODE0000000001', 'TYDOM', '10', 'admin', '20260801000000'),
	('QNA_CUSTOMER_PAGE_ROW_COUNT', 'NODE0000000001', 'TYDOM', '3', 'admin', '20260801000000'),
	('QNA_CUSTOMER_ATTACH_MAX_SIZE', 'NODE0000000001', 'TYDOM', '5', 'admin', '20260801000000'),
	('COM_ATTACH_DIR', 'NODE0000000001', 'TYDOM', './data/attach', 'admin', '20260801000000'),
	('COM_SERVER_STRUCTURE_TYPE', 'NODE0000000001', 'TYDOM', 'TYCOM', 'admin', '20260801000000'),
	('COM_ENCRYPT_FILED_LIST', 'NODE0000000001', 'TYDOM', 'CUSTOMER_ID=N;CUSTOMER_NAME=Y;CUSTOMER_MAIL=Y;CUSTOMER_NO=Y;CUSTOMER_TEL=Y', 'admin', '20260801000000');
