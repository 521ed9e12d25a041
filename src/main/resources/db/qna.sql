-- Q&A board: questions, board rows, processes (0 = the question, then answers), 1300-char text chunks,
-- option slots of survey answers, mail receivers, key sequence and attachments (of Q&As and KB documents).
CREATE TABLE t_qna (
	qna_id VARCHAR(14) NOT NULL PRIMARY KEY,
	domain_id VARCHAR(14),
	node_id VARCHAR(14),
	account_id VARCHAR(50),
	question_channel_id VARCHAR(14),
	answer_channel_id VARCHAR(14),
	question_title VARCHAR(500),
	customer_id VARCHAR(256),
	customer_email VARCHAR(256),
	customer_name VARCHAR(256),
	customer_tel VARCHAR(256),
	customer_no VARCHAR(256),
	spam_flag VARCHAR(1),
	spam_pass_id VARCHAR(14),
	answer_status VARCHAR(5) DEFAULT 'ANNOT',
	approval_status VARCHAR(5),
	question_attach_count INT DEFAULT 0,
	answer_attach_count INT DEFAULT 0,
	first_process_time INT DEFAULT 0,
	last_process_time INT DEFAULT 0,
	first_account_process_time INT DEFAULT 0,
	last_account_process_time INT DEFAULT 0,
	goal_time INT DEFAULT 0,
	total_feedback INT DEFAULT 0,
	answer_date VARCHAR(14),
	created_by VARCHAR(256),
	created_date VARCHAR(14),
	updated_by VARCHAR(256),
	updated_date VARCHAR(14)
);
CREATE TABLE t_qna_board (
	qna_id VARCHAR(14) NOT NULL PRIMARY KEY,
	domain_id VARCHAR(14),
	node_id VARCHAR(14),
	account_id VARCHAR(50),
	public_flag VARCHAR(1),
	webview_flag VARCHAR(1),
	password VARCHAR(100),
	hit_count INT DEFAULT 0 NOT NULL,
	read_flag VARCHAR(1) DEFAULT 'N' NOT NULL,
	delete_flag VARCHAR(1) DEFAULT 'N' NOT NULL,
	created_date VARCHAR(14),
	updated_date VARCHAR(14)
);
CREATE TABLE t_qna_process (
	qna_id VARCHAR(14) NOT NULL,
	process_seq INT NOT NULL,
	domain_id VARCHAR(14),
	node_id VARCHAR(14),
	account_id VARCHAR(50),
	channel_id VARCHAR(14),
	type VARCHAR(5),
	approval_status VARCHAR(5),
	email VARCHAR(256),
	title VARCHAR(500),
	mail_action_result VARCHAR(5),
	mobile_action_result VARCHAR(5),
	web_action_result VARCHAR(5),
	attach_count INT DEFAULT 0,
	read_date VARCHAR(14),
	feedback INT,
	feedback_code_id VARCHAR(200),
	feedback_date VARCHAR(14),
	created_by VARCHAR(256),
	created_date VARCHAR(14),
	updated_by VARCHAR(256),
	updated_date VARCHAR(14),
	PRIMARY KEY (qna_id, process_seq)
);
CREATE TABLE t_qna_contents (
	qna_id VARCHAR(14) NOT NULL,
	process_seq INT NOT NULL,
	contents_seq INT NOT NULL,
	contents_type VARCHAR(1),
	contents VARCHAR(4000),
	created_date VARCHAR(14),
	PRIMARY KEY (qna_id, process_seq, contents_seq)
);
CREATE TABLE t_qna_option (
	qna_id VARCHAR(64) NOT NULL PRIMARY KEY,
	option01 VARCHAR(1000), option02 VARCHAR(1000), option03 VARCHAR(1000), option04 VARCHAR(1000), option05 VARCHAR(1000),
	option06 VARCHAR(1000), option07 VARCHAR(1000), option08 VARCHAR(1000), option09 VARCHAR(1000), option10 VARCHAR(1000),
	option11 VARCHAR(1000), option12 VARCHAR(1000), option13 VARCHAR(1000), option14 VARCHAR(1000), option15 VARCHAR(1000),
	option16 VARCHAR(1000), option17 VARCHAR(1000), option18 VARCHAR(1000), option19 VARCHAR(1000), option20 VARCHAR(1000),
	option21 VARCHAR(1000), option22 VARCHAR(1000), option23 VARCHAR(1000), option24 VARCHAR(1000), option25 VARCHAR(1000),
	option26 VARCHAR(1000), option27 VARCHAR(1000), option28 VARCHAR(1000), option29 VARCHAR(1000), option30 VARCHAR(1000)
);
CREATE TABLE t_chat_option (
	chat_id VARCHAR(64) NOT NULL PRIMARY KEY,
	option01 VARCHAR(1000), option02 VARCHAR(1000), option03 VARCHAR(1000), option04 VARCHAR(1000), option05 VARCHAR(1000),
	option06 VARCHAR(1000), option07 VARCHAR(1000), option08 VARCHAR(1000), option09 VARCHAR(1000), option10 VARCHAR(1000),
	option11 VARCHAR(1000), option12 VARCHAR(1000), option13 VARCHAR(1000), option14 VARCHAR(1000), option15 VARCHAR(1000),
	option16 VARCHAR(1000), option17 VARCHAR(1000), option18 VARCHAR(1000), option19 VARCHAR(1000), option20 VARCHAR(1000),
	option21 VARCHAR(1000), option22 VARCHAR(1000), option23 VARCHAR(1000), option24 VARCHAR(1000), option25 VARCHAR(1000),
	option26 VARCHAR(1000), option27 VARCHAR(1000), option28 VARCHAR(1000), option29 VARCHAR(1000), option30 VARCHAR(1000)
);
CREATE TABLE t_talk_option (
	talk_id VARCHAR(64) NOT NULL PRIMARY KEY,
	option01 VARCHAR(1000), option02 VARCHAR(1000), option03 VARCHAR(1000), option04 VARCHAR(1000), option05 VARCHAR(1000),
	option06 VARCHAR(1000), option07 VARCHAR(1000), option08 VARCHAR(1000), option09 VARCHAR(1000), option10 VARCHAR(1000),
	option11 VARCHAR(1000), option12 VARCHAR(1000), option13 VARCHAR(1000), option14 VARCHAR(1000), option15 VARCHAR(1000),
	option16 VARCHAR(1000), option17 VARCHAR(1000), option18 VARCHAR(1000), option19 VARCHAR(1000), option20 VARCHAR(1000),
	option21 VARCHAR(1000), option22 VARCHAR(1000), option23 VARCHAR(1000), option24 VARCHAR(1000), option25 VARCHAR(1000),
	option26 VARCHAR(1000), option27 VARCHAR(1000), option28 VARCHAR(1000), option29 VARCHAR(1000), option30 VARCHAR(1000)
);
CREATE TABLE t_mail_receiver (
	mail_id VARCHAR(14) NOT NULL,
	receiver_seq INT NOT NULL,
	read_date VARCHAR(14),
	updated_date VARCHAR(14),
	PRIMARY KEY (mail_id, receiver_seq)
);
-- One row per key prefix; Qna.selectNextQnaKey raises seq_no and returns prefix + 10 digits.
CREATE TABLE t_key_seq (
	key_type VARCHAR(4) NOT NULL PRIMARY KEY,
	seq_no INT NOT NULL,
	updated_date VARCHAR(14)
);
-- kb_id is the owner: a KB document id or a Q&A id.
CREATE TABLE t_attach (
	kb_id VARCHAR(14) NOT NULL,
	process_seq INT NOT NULL,
	attach_seq INT NOT NULL,
	attach_name VARCHAR(500),
	attach_ext VARCHAR(20),
	attach_path VARCHAR(500),
	attach_size BIGINT DEFAULT 0,
	created_by VARCHAR(256),
	created_date VARCHAR(14),
	PRIMARY KEY (kb_id, process_seq, attach_seq)
);

-- The first generated Q&A id is QNAS0000010200.
INSERT INTO t_key_seq VALUES ('QNAS', 10199, '20260801000000');

-- Seed Q&As of domain NODE0000000001, node NODE0000000007. Customer ids are stored plain (CUSTOMER_ID=N);
-- name, e-mail, tel and no are PBEWithMD5AndDES cipher text of:
--   cust01: Kim Minsu / cust01@mail.example / 010-1111-1111 / C-0001
--   cust02: Lee Jiwon / cust02@mail.example / 010-2222-2222 / C-0002
-- 101 answered, no approval needed (APNOT): temporary, final (split over two rows) and additional answer
-- 102 answered, approval pending (APREC): only the answers approved one by one (APEND) pass the filter
-- 103 spam released by pass id 101; 104 spam without pass id; 105 not answered; 106 answered (read-date tests);
-- 107 deleted from the board.
INSERT INTO t_qna (qna_id, domain_id, node_id, account_id, question_channel_id, answer_channel_id, question_title,
		customer_id, customer_email, customer_name, customer_tel, customer_no, spam_flag, spam_pass_id, answer_status,
		approval_status, question_attach_count, answer_attach_count, answer_date, created_by, created_date, updated_by, updated_date) VALUES
	('QNAS0000000101', 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'CHNL0000000011', 'Delivery is late',
		'cust01', 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'mV3q+VdvVghk9FIvFjHzlw==', 'e9oXrfnbVXsw4w8KKE/vCQ==', 'XTZNNulVa6o=',
		'N', NULL, 'ANEND', 'APNOT', 1, 1, '20260701120000', 'cust01', '20260701090000', 'agent01', '20260701120000'),
	('QNAS0000000102', 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'CHNL0000000011', 'Wrong item received',
		'cust02', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'KJXN5W+/y5P6zUxA9FhxQg==', 'GiVXFiEDoaSdr1zcZBQAFg==', 'NLQJNGJ3Yvg=',
		'N', NULL, 'ANEND', 'APREC', 0, 0, '20260702120000', 'cust02', '20260702090000', 'agent01', '20260702120000'),
	('QNAS0000000103', 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'CHNL0000000011', 'Cheap watches here',
		'cust02', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'KJXN5W+/y5P6zUxA9FhxQg==', 'GiVXFiEDoaSdr1zcZBQAFg==', 'NLQJNGJ3Yvg=',
		'Y', 'QNAS0000000101', 'ANEND', 'APREC', 0, 0, '20260703120000', 'cust02', '20260703090000', 'agent01', '20260703120000'),
	('QNAS0000000104', 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'CHNL0000000001', 'Win a prize now',
		'cust02', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'KJXN5W+/y5P6zUxA9FhxQg==', 'GiVXFiEDoaSdr1zcZBQAFg==', 'NLQJNGJ3Yvg=',
		'Y', NULL, 'ANNOT', NULL, 0, 0, NULL, 'cust02', '20260704090000', 'cust02', '20260704090000'),
	('QNAS0000000105', 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'CHNL0000000001', 'How do I change my address?',
		'cust01', 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'mV3q+VdvVghk9FIvFjHzlw==', 'e9oXrfnbVXsw4w8KKE/vCQ==', 'XTZNNulVa6o=',
		'N', NULL, 'ANNOT', NULL, 0, 0, NULL, 'cust01', '20260705090000', 'cust01', '20260705090000'),
	('QNAS0000000106', 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'CHNL0000000011', 'Is the shop open on Sunday?',
		'cust03', NULL, NULL, NULL, NULL, 'N', NULL, 'ANEND', 'APNOT', 0, 0, '20260706120000', 'cust03', '20260706090000', 'agent01', '20260706120000'),
	('QNAS0000000107', 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'CHNL0000000001', 'Please ignore this',
		'cust01', 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'mV3q+VdvVghk9FIvFjHzlw==', 'e9oXrfnbVXsw4w8KKE/vCQ==', 'XTZNNulVa6o=',
		'N', NULL, 'ANNOT', NULL, 0, 0, NULL, 'cust01', '20260707090000', 'cust01', '20260707090000');

INSERT INTO t_qna_board (qna_id, domain_id, node_id, account_id, public_flag, webview_flag, password, hit_count, read_flag,
		delete_flag, created_date, updated_date) VALUES
	('QNAS0000000101', 'NODE0000000001', 'NODE0000000007', 'agent01', 'Y', 'Y', '1111', 5, 'N', 'N', '20260701090000', '20260701120000'),
	('QNAS0000000102', 'NODE0000000001', 'NODE0000000007', 'agent01', 'Y', 'Y', '1111', 2, 'N', 'N', '20260702090000', '20260702120000'),
	('QNAS0000000103', 'NODE0000000001', 'NODE0000000007', 'agent01', 'Y', 'Y', '1111', 0, 'N', 'N', '20260703090000', '20260703120000'),
	('QNAS0000000104', 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'Y', 'Y', '1111', 0, 'N', 'N', '20260704090000', '20260704090000'),
	('QNAS0000000105', 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'N', 'Y', '1111', 0, 'N', 'N', '20260705090000', '20260705090000'),
	('QNAS0000000106', 'NODE0000000001', 'NODE0000000007', 'agent01', 'Y', 'Y', '1111', 0, 'N', 'N', '20260706090000', '20260706120000'),
	('QNAS0000000107', 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'Y', 'Y', '1111', 0, 'N', 'Y', '20260707090000', '20260708090000');

INSERT INTO t_qna_process (qna_id, process_seq, domain_id, node_id, account_id, channel_id, type, approval_status, email, title,
		mail_action_result, mobile_action_result, web_action_result, attach_count, read_date, created_by, created_date, updated_by, updated_date) VALUES
	('QNAS0000000101', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'Delivery is late', 'AINIT', 'AINIT', 'AINIT', 1, NULL, 'cust01', '20260701090000', 'cust01', '20260701090000'),
	('QNAS0000000101', 1, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANTMP', 'APNOT', 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'We are checking', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260701100000', 'agent01', '20260701100000'),
	('QNAS0000000101', 2, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANEND', 'APNOT', 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'Your parcel is on its way', 'AINIT', 'AINIT', 'AINIT', 1, NULL, 'agent01', '20260701120000', 'agent01', '20260701120000'),
	('QNAS0000000101', 3, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANADD', 'APNOT', 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'Tracking number', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260701130000', 'agent01', '20260701130000'),
	('QNAS0000000102', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Wrong item received', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'cust02', '20260702090000', 'cust02', '20260702090000'),
	('QNAS0000000102', 1, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANTMP', 'APREC', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Draft reply', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260702100000', 'agent01', '20260702100000'),
	('QNAS0000000102', 2, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANTMP', 'APEND', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'We received your claim', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260702103000', 'agent01', '20260702103000'),
	('QNAS0000000102', 3, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANADD', 'APEND', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Return label', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260702110000', 'agent01', '20260702110000'),
	('QNAS0000000102', 4, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANEND', 'APREC', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Exchange arranged', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260702120000', 'agent01', '20260702120000'),
	('QNAS0000000103', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Cheap watches here', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'cust02', '20260703090000', 'cust02', '20260703090000'),
	('QNAS0000000103', 1, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANEND', 'APREC', 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Released from spam', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260703120000', 'agent01', '20260703120000'),
	('QNAS0000000104', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, 'gMCJ9GqRUQuovkYGO9i+8yWvpdHx563g', 'Win a prize now', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'cust02', '20260704090000', 'cust02', '20260704090000'),
	('QNAS0000000105', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'How do I change my address?', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'cust01', '20260705090000', 'cust01', '20260705090000'),
	('QNAS0000000106', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, NULL, 'Is the shop open on Sunday?', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'cust03', '20260706090000', 'cust03', '20260706090000'),
	('QNAS0000000106', 1, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANEND', 'APNOT', NULL, 'Opening hours', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260706120000', 'agent01', '20260706120000'),
	('QNAS0000000106', 2, 'NODE0000000001', 'NODE0000000007', 'agent01', 'CHNL0000000011', 'ANADD', 'APNOT', NULL, 'Holiday hours', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'agent01', '20260706130000', 'agent01', '20260706130000'),
	('QNAS0000000107', 0, 'NODE0000000001', 'NODE0000000007', '{NO-AGENT}', 'CHNL0000000011', 'ANNOT', NULL, 'El5DrkV8p4qJvtOrqx8pkNiMlOQDMfCu', 'Please ignore this', 'AINIT', 'AINIT', 'AINIT', 0, NULL, 'cust01', '20260707090000', 'cust01', '20260707090000');

-- QNAS0000000101's final answer (process 2) is split over two rows: 1300 chars + the rest.
INSERT INTO t_qna_contents (qna_id, process_seq, contents_seq, contents_type, contents, created_date) VALUES
	('QNAS0000000101', 0, 0, 'Q', 'I ordered a week ago and nothing has arrived yet.', '20260701090000'),
	('QNAS0000000101', 1, 0, 'A', 'We are checking your order with the courier.', '20260701100000'),
	('QNAS0000000101', 2, 0, 'A', CONCAT('Your parcel left our warehouse yesterday. ', REPEAT('x', 1258)), '20260701120000'),
	('QNAS0000000101', 2, 1, 'A', 'It arrives tomorrow.', '20260701120000'),
	('QNAS0000000101', 3, 0, 'A', 'The tracking number is 1234-5678.', '20260701130000'),
	('QNAS0000000102', 0, 0, 'Q', 'I received a blue shirt instead of a red one.', '20260702090000'),
	('QNAS0000000102', 1, 0, 'A', 'Draft: not approved yet.', '20260702100000'),
	('QNAS0000000102', 2, 0, 'A', 'We received your claim and are looking into it.', '20260702103000'),
	('QNAS0000000102', 3, 0, 'A', 'A return label is attached to this answer.', '20260702110000'),
	('QNAS0000000102', 4, 0, 'A', 'Final answer waiting for approval: the exchange is arranged.', '20260702120000'),
	('QNAS0000000103', 0, 0, 'Q', 'Cheap watches at example.invalid', '20260703090000'),
	('QNAS0000000103', 1, 0, 'A', 'This question was released from the spam box.', '20260703120000'),
	('QNAS0000000104', 0, 0, 'Q', 'Click here to win a prize.', '20260704090000'),
	('QNAS0000000105', 0, 0, 'Q', 'I moved; how do I change my delivery address?', '20260705090000'),
	('QNAS0000000106', 0, 0, 'Q', 'Are you open on Sundays?', '20260706090000'),
	('QNAS0000000106', 1, 0, 'A', 'Yes, from 10 to 16.', '20260706120000'),
	('QNAS0000000106', 2, 0, 'A', 'On public holidays we are closed.', '20260706130000'),
	('QNAS0000000107', 0, 0, 'Q', 'Test question, please ignore.', '20260707090000');

-- Attachments of QNAS0000000101: one on the question, one on the final answer (paths relative to COM_ATTACH_DIR).
INSERT INTO t_attach (kb_id, process_seq, attach_seq, attach_name, attach_ext, attach_path, attach_size, created_by, created_date) VALUES
	('QNAS0000000101', 0, 0, 'order.txt', 'txt', '/qna/inbound/2026/07/01/seed_qnas101_0_0.txt', 16, 'cust01', '20260701090000'),
	('QNAS0000000101', 2, 0, 'label.pdf', 'pdf', '/qna/outbound/2026/07/01/seed_qnas101_2_0.pdf', 2048, 'agent01', '20260701120000');

-- Receivers of mail MAIL0000000001: 1 and 3 not read yet, 2 already read.
INSERT INTO t_mail_receiver (mail_id, receiver_seq, read_date, updated_date) VALUES
	('MAIL0000000001', 1, NULL, '20260701120000'),
	('MAIL0000000001', 2, '20260701130000', '20260701130000'),
	('MAIL0000000001', 3, NULL, '20260701120000');
