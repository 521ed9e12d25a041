-- Category nodes, FAQ documents (body in chunks), view/search logs, top keywords and replies.
CREATE TABLE t_node (
	node_id VARCHAR(14) NOT NULL PRIMARY KEY,
	domain_id VARCHAR(14),
	parent_id VARCHAR(14),
	service_type VARCHAR(5),
	node_name VARCHAR(200),
	alias VARCHAR(100),
	description VARCHAR(1000),
	depth INT DEFAULT 0 NOT NULL,
	webview_flag CHAR(1) DEFAULT 'Y',
	sort_order INT DEFAULT 0
);
CREATE TABLE t_kb (
	kb_id VARCHAR(14) NOT NULL PRIMARY KEY,
	domain_id VARCHAR(14),
	node_id VARCHAR(14),
	service_type VARCHAR(5),
	title VARCHAR(500),
	tag VARCHAR(500),
	attach_count INT DEFAULT 0,
	approval_status VARCHAR(5),
	approval_id VARCHAR(14),
	join_flag CHAR(1),
	user_topn_order INT DEFAULT 0,
	system_topn_order INT DEFAULT 0,
	hit_count INT DEFAULT 0,
	from_valid_date CHAR(14),
	to_valid_date CHAR(14),
	webview_flag CHAR(1) DEFAULT 'Y',
	delete_flag CHAR(1) DEFAULT 'N',
	total_feedback INT DEFAULT 0,
	feedback_count INT DEFAULT 0,
	alias VARCHAR(100),
	sort_order INT DEFAULT 0,
	created_by VARCHAR(50),
	created_date CHAR(14),
	updated_by VARCHAR(50),
	updated_date CHAR(14)
);
CREATE TABLE t_kb_contents (
	kb_id VARCHAR(14) NOT NULL,
	contents_seq INT NOT NULL,
	contents VARCHAR(4000),
	PRIMARY KEY (kb_id, contents_seq)
);
CREATE TABLE t_kb_view_log (
	log_id VARCHAR(64) NOT NULL PRIMARY KEY,
	kb_id VARCHAR(14),
	service_type VARCHAR(5),
	node_id VARCHAR(14),
	feedback INT,
	feedback_code_id VARCHAR(200),
	created_date CHAR(14)
);
CREATE TABLE t_kb_search_log (
	log_id VARCHAR(64) NOT NULL PRIMARY KEY,
	feedback INT,
	feedback_code_id VARCHAR(200),
	created_date CHAR(14)
);
CREATE TABLE t_top_keyword (
	domain_id VARCHAR(14) NOT NULL,
	service_type VARCHAR(5) NOT NULL,
	system_type VARCHAR(5) NOT NULL,
	keyword_seq INT NOT NULL,
	keyword VARCHAR(200),
	keyword_type VARCHAR(5),
	hit_count INT DEFAULT 0,
	sort_order INT DEFAULT 0,
	created_by VARCHAR(50),
	created_date CHAR(14),
	PRIMARY KEY (domain_id, service_type, system_type, keyword_seq)
);
CREATE TABLE t_reply (
	kb_id VARCHAR(14) NOT NULL,
	service_type VARCHAR(5) NOT NULL,
	reply_seq INT NOT NULL,
	reply VARCHAR(4000),
	delete_flag CHAR(1) DEFAULT 'N',
	created_by VARCHAR(50),
	created_name VARCHAR(100),
	created_type VARCHAR(5),
	created_date CHAR(14),
	updated_by VARCHAR(50),
	updated_name VARCHAR(100),
	updated_type VARCHAR(5),
	updated_date CHAR(14),
	PRIMARY KEY (kb_id, service_type, reply_seq)
);

-- Node tree of domain NODE0000000001 (depth 0 = the domain itself). NODE0000000006 is hidden from the web.
INSERT INTO t_node (node_id, domain_id, parent_id, service_type, node_name, alias, description, depth, webview_flag, sort_order) VALUES
	('NODE0000000001', 'NODE0000000001', NULL, 'SVCOM', 'Customer Center', 'home', 'Domain', 0, 'Y', 1),
	('NODE0000000002', 'NODE0000000001', 'NODE0000000001', 'SVFAQ', 'FAQ', 'faq', 'FAQ categories', 1, 'Y', 1),
	('NODE0000000007', 'NODE0000000001', 'NODE0000000001', 'SVQNA', 'Q&A', 'qna', 'Q&A board', 1, 'Y', 2),
	('NODE0000000003', 'NODE0000000001', 'NODE0000000002', 'SVFAQ', 'Account', 'account', 'Account questions', 2, 'Y', 1),
	('NODE0000000004', 'NODE0000000001', 'NODE0000000002', 'SVFAQ', 'Payment', 'payment', 'Payment questions', 2, 'Y', 2),
	('NODE0000000005', 'NODE0000000001', 'NODE0000000003', 'SVFAQ', 'Password', 'password', 'Login and password', 3, 'Y', 1),
	('NODE0000000006', 'NODE0000000001', 'NODE0000000003', 'SVFAQ', 'Internal', 'internal', 'Not shown on the web', 3, 'N', 2),
	('NODE0000000008', 'NODE0000000001', 'NODE0000000004', 'SVFAQ', 'Refund', 'refund', 'Refunds', 3, 'Y', 1);

-- FAQ documents: 5 valid ones, FAQS0000000006 expired (outside its valid dates).
INSERT INTO t_kb (kb_id, domain_id, node_id, service_type, title, tag, attach_count, approval_status, join_flag,
		user_topn_order, system_topn_order, hit_count, from_valid_date, to_valid_date, webview_flag, delete_flag,
		alias, sort_order, created_by, created_date, updated_by, updated_date) VALUES
	('FAQS0000000001', 'NODE0000000001', 'NODE0000000005', 'SVFAQ', 'How do I reset my password?', 'password,login', 0, 'APEND', 'N',
		1, 2, 120, '20000101000000', '20991231235959', 'Y', 'N', 'reset-password', 1, 'admin', '20260105090000', 'admin', '20260301090000'),
	('FAQS0000000002', 'NODE0000000001', 'NODE0000000003', 'SVFAQ', 'How do I change my e-mail address?', 'account,mail', 0, 'APEND', 'N',
		2, 3, 45, '20000101000000', '20991231235959', 'Y', 'N', 'change-mail', 2, 'admin', '20260110090000', 'admin', '20260110090000'),
	('FAQS0000000003', 'NODE0000000001', 'NODE0000000004', 'SVFAQ', 'Which payment methods are accepted?', 'payment,card', 0, 'APEND', 'N',
		0, 1, 300, '20000101000000', '20991231235959', 'Y', 'N', 'payment-methods', 3, 'admin', '20260115090000', 'admin', '20260115090000'),
	('FAQS0000000004', 'NODE0000000001', 'NODE0000000008', 'SVFAQ', 'How long does a refund take?', 'payment,refund', 0, 'APEND', 'N',
		3, 4, 80, '20000101000000', '20991231235959', 'Y', 'N', 'refund-time', 4, 'admin', '20260120090000', 'admin', '20260120090000'),
	('FAQS0000000005', 'NODE0000000001', 'NODE0000000003', 'SVFAQ', 'How do I close my account?', 'account', 0, 'APEND', 'N',
		0, 0, 10, '20000101000000', '20991231235959', 'Y', 'N', 'close-account', 5, 'admin', '20260125090000', 'admin', '20260125090000'),
	('FAQS0000000006', 'NODE0000000001', 'NODE0000000004', 'SVFAQ', 'Holiday shipping schedule 2019', 'payment,shipping', 0, 'APEND', 'N',
		4, 5, 999, '20000101000000', '20200101000000', 'Y', 'N', 'holiday-2019', 6, 'admin', '20260130090000', 'admin', '20260130090000');

-- Bodies: FAQS0000000001 is split over three rows (1300 + 1300 + the rest).
INSERT INTO t_kb_contents (kb_id, contents_seq, contents) VALUES
	('FAQS0000000001', 1, CONCAT('Part one: open the login page and choose Forgot password. ', REPEAT('a', 1242))),
	('FAQS0000000001', 2, CONCAT('Part two: enter the code sent to your e-mail address. ', REPEAT('b', 1246))),
	('FAQS0000000001', 3, 'Part three: choose a new password and log in again.'),
	('FAQS0000000002', 1, 'Open My Account, choose Profile and enter the new e-mail address.'),
	('FAQS0000000003', 1, 'We accept credit cards, bank transfer and mobile payment.'),
	('FAQS0000000004', 1, 'Refunds reach your account within 3 to 5 business days.'),
	('FAQS0000000005', 1, 'Choose Close account at the bottom of My Account.'),
	('FAQS0000000006', 1, 'Orders placed during the 2019 holidays ship in January.');

-- Top keywords of the FAQ service: six system keywords (so a top-5 list is cut) and two user keywords.
INSERT INTO t_top_keyword (domain_id, service_type, system_type, keyword_seq, keyword, keyword_type, hit_count, sort_order, created_by, created_date) VALUES
	('NODE0000000001', 'SVFAQ', 'TYSYS', 1, 'password', 'TYSYS', 500, 1, 'system', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYSYS', 2, 'refund', 'TYSYS', 400, 2, 'system', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYSYS', 3, 'payment', 'TYSYS', 300, 3, 'system', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYSYS', 4, 'account', 'TYSYS', 200, 4, 'system', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYSYS', 5, 'mail', 'TYSYS', 100, 5, 'system', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYSYS', 6, 'shipping', 'TYSYS', 50, 6, 'system', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYUSR', 1, 'login', 'TYUSR', 0, 1, 'admin', '20260101000000'),
	('NODE0000000001', 'SVFAQ', 'TYUSR', 2, 'card', 'TYUSR', 0, 2, 'admin', '20260101000000');
