-- Surveys: definitions (survey, item, mapping, codeset, code) and the stored answers.
CREATE TABLE t_survey (
	survey_id VARCHAR(14) NOT NULL PRIMARY KEY,
	domain_id VARCHAR(14) NOT NULL,
	node_id VARCHAR(14),
	service_type VARCHAR(5) NOT NULL,
	survey_type VARCHAR(5) NOT NULL,
	title VARCHAR(500),
	from_valid_date CHAR(14) NOT NULL,
	to_valid_date CHAR(14) NOT NULL
);
CREATE TABLE t_survey_item (
	survey_item_id VARCHAR(14) NOT NULL PRIMARY KEY,
	survey_id VARCHAR(14) NOT NULL,
	mapping_id VARCHAR(14),
	codeset_id VARCHAR(14),
	input_type VARCHAR(5),
	answer_type VARCHAR(5),
	question_title VARCHAR(500),
	answer_list VARCHAR(1000),
	init_value VARCHAR(500),
	essential_flag CHAR(1),
	hidden_flag CHAR(1),
	sort_order INT,
	text_size INT
);
-- mapping_id 'MAPPINGNOTHING' on an item means "no mapping" and has no row here.
CREATE TABLE t_survey_mapping (
	mapping_id VARCHAR(14) NOT NULL PRIMARY KEY,
	mapping_type VARCHAR(5),
	target_table VARCHAR(50),
	target_field VARCHAR(50)
);
-- codeset_type TYPnn: answers go to option slot nn of the option table.
CREATE TABLE t_codeset (
	codeset_id VARCHAR(14) NOT NULL PRIMARY KEY,
	codeset_type VARCHAR(5)
);
CREATE TABLE t_code (
	code_id VARCHAR(14) NOT NULL PRIMARY KEY,
	codeset_id VARCHAR(14) NOT NULL,
	parent_id VARCHAR(14),
	code_name VARCHAR(200),
	code_value VARCHAR(100),
	report_code VARCHAR(100),
	depth INT NOT NULL,
	sort_order INT NOT NULL
);
-- response_id comes from this sequence (Survey.insertSurveyResponseAndGetId reads it first).
CREATE SEQUENCE seq_survey_response START WITH 1;
CREATE TABLE t_survey_response (
	response_id INT DEFAULT NEXT VALUE FOR seq_survey_response NOT NULL PRIMARY KEY,
	domain_id VARCHAR(14),
	survey_id VARCHAR(14),
	survey_item_id VARCHAR(14),
	mapping_id VARCHAR(14),
	codeset_id VARCHAR(14),
	service_type VARCHAR(5),
	survey_type VARCHAR(5),
	target_id VARCHAR(64),
	process_seq INT DEFAULT 0 NOT NULL,
	response_value VARCHAR(4000),
	responder_id VARCHAR(256),
	responder_name VARCHAR(256),
	feedback_code_id VARCHAR(200),
	created_date CHAR(14)
);
CREATE INDEX ix_survey_response_target ON t_survey_response (target_id, survey_item_id);

-- SURV0000000001: FAQ satisfaction after viewing an FAQ (answers update the KB and its view log).
-- SURV0000000002: search satisfaction (answers update the search log row of the search server).
-- SURV0000000013: Q&A question form (the console's survey).
INSERT INTO t_survey VALUES
	('SURV0000000001', 'NODE0000000001', NULL, 'SVFAQ', 'FAQAF', 'FAQ 만족도', '20000101000000', '99991231235959'),
	('SURV0000000002', 'NODE0000000001', NULL, 'SVFAQ', 'SCHAF', '검색 만족도', '20000101000000', '99991231235959'),
	('SURV0000000013', 'NODE0000000001', NULL, 'SVQNA', 'CUSBE', '상담 전 설문', '20000101000000', '99991231235959');

INSERT INTO t_survey_item (survey_item_id, survey_id, mapping_id, codeset_id, input_type, answer_type, question_title,
		answer_list, init_value, essential_flag, hidden_flag, sort_order, text_size) VALUES
	('ITEM0000000001', 'SURV0000000001', 'MAPPINGNOTHING', 'CSET0000000001', 'CVALE', 'RADIO', '이 답변이 도움이 되었습니까?', NULL, NULL, 'Y', 'N', 1, 0),
	('ITEM0000000002', 'SURV0000000002', 'MAPPINGNOTHING', 'CSET0000000001', 'CVALE', 'RADIO', '검색 결과에 만족하십니까?', NULL, NULL, 'Y', 'N', 1, 0),
	('ITEM0000000013', 'SURV0000000013', 'MAPP0000000002', 'CSET0000000002', 'TEXTS', 'TEXTS', '연락 가능한 주소', NULL, '', 'N', 'N', 1, 100),
	('ITEM0000000014', 'SURV0000000013', 'MAPP0000000003', 'CSET0000000003', 'CODES', 'RADIO', '문의 유형', NULL, NULL, 'Y', 'N', 2, 0),
	('ITEM0000000015', 'SURV0000000013', 'MAPPINGNOTHING', 'CSET0000000001', 'CVALE', 'RADIO', '이전 상담에 만족하셨습니까?', NULL, NULL, 'N', 'N', 3, 0),
	('ITEM0000000017', 'SURV0000000013', 'MAPP0000000004', 'CSET0000000004', 'CREPT', 'CHECK', '관심 분야 (복수 선택)', NULL, NULL, 'N', 'N', 4, 0),
	('ITEM0000000018', 'SURV0000000013', 'MAPP0000000005', 'CSET0000000005', 'CVALE', 'CHECK', '연락 희망 시간대 (복수 선택)', NULL, NULL, 'N', 'N', 5, 0);

INSERT INTO t_survey_mapping VALUES
	('MAPP0000000002', 'TYOPT', 't_qna_option', 'option02'),
	('MAPP0000000003', 'TYOPT', 't_qna_option', 'option03'),
	('MAPP0000000004', 'TYOPT', 't_qna_option', 'option04'),
	('MAPP0000000005', 'TYOPT', 't_qna_option', 'option05');

-- CSET0000000001 is the satisfaction/feedback codeset (code_value = score).
INSERT INTO t_codeset VALUES
	('CSET0000000001', 'TYFBK'),
	('CSET0000000002', 'TYP02'),
	('CSET0000000003', 'TYP03'),
	('CSET0000000004', 'TYP04'),
	('CSET0000000005', 'TYP05');

INSERT INTO t_code (code_id, codeset_id, parent_id, code_name, code_value, report_code, depth, sort_order) VALUES
	('CODE0000000001', 'CSET0000000001', 'CSET0000000001', '매우 불만족', '1', 'SAT1', 1, 1),
	('CODE0000000002', 'CSET0000000001', 'CSET0000000001', '불만족', '2', 'SAT2', 1, 2),
	('CODE0000000003', 'CSET0000000001', 'CSET0000000001', '보통', '3', 'SAT3', 1, 3),
	('CODE0000000004', 'CSET0000000001', 'CSET0000000001', '만족', '4', 'SAT4', 1, 4),
	('CODE0000000005', 'CSET0000000001', 'CSET0000000001', '매우 만족', '5', 'SAT5', 1, 5),
	('CODE0000000006', 'CSET0000000003', 'CSET0000000003', '상품', 'PROD', 'INQ_PROD', 1, 1),
	('CODE0000000007', 'CSET0000000003', 'CSET0000000003', '주문/결제', 'ORDER', 'INQ_ORDER', 1, 2),
	('CODE0000000008', 'CSET0000000003', 'CSET0000000003', '배송', 'DELIV', 'INQ_DELIV', 1, 3),
	('CODE0000000009', 'CSET0000000003', 'CSET0000000003', '교환/반품', 'RETURN', 'INQ_RETURN', 1, 4),
	('CODE0000000010', 'CSET0000000003', 'CSET0000000003', '기타', 'ETC', 'INQ_ETC', 1, 5),
	('CODE0000000011', 'CSET0000000004', 'CSET0000000004', '가전', '1', 'INT_ELEC', 1, 1),
	('CODE0000000012', 'CSET0000000004', 'CSET0000000004', '의류', '2', 'INT_CLOTH', 1, 2),
	('CODE0000000013', 'CSET0000000004', 'CSET0000000004', '도서', '3', 'INT_BOOK', 1, 3),
	('CODE0000000014', 'CSET0000000004', 'CSET0000000004', '식품', '4', 'INT_FOOD', 1, 4),
	('CODE0000000015', 'CSET0000000004', 'CSET0000000004', '여행', '5', 'INT_TRAVEL', 1, 5),
	('CODE0000000016', 'CSET0000000004', 'CSET0000000004', '기타', '6', 'INT_ETC', 1, 6),
	('CODE0000000017', 'CSET0000000005', 'CSET0000000005', '09시~10시', '09', 'TIME09', 1, 1),
	('CODE0000000018', 'CSET0000000005', 'CSET0000000005', '10시~11시', '10', 'TIME10', 1, 2),
	('CODE0000000019', 'CSET0000000005', 'CSET0000000005', '11시~12시', '11', 'TIME11', 1, 3),
	('CODE0000000020', 'CSET0000000005', 'CSET0000000005', '13시~14시', '13', 'TIME13', 1, 4),
	('CODE0000000021', 'CSET0000000005', 'CSET0000000005', '14시~15시', '14', 'TIME14', 1, 5),
	('CODE0000000022', 'CSET0000000005', 'CSET0000000005', '15시~16시', '15', 'TIME15', 1, 6),
	('CODE0000000023', 'CSET0000000005', 'CSET0000000005', '16시~17시', '16', 'TIME16', 1, 7),
	('CODE0000000024', 'CSET0000000005', 'CSET0000000005', '17시~18시', '17', 'TIME17', 1, 8);
