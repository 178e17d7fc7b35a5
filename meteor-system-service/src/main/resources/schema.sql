CREATE TABLE IF NOT EXISTS sys_access (
  id BIGINT NOT NULL PRIMARY KEY,
  app_id BIGINT,
  api_url VARCHAR(255),
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_application (
  id BIGINT NOT NULL PRIMARY KEY,
  app_name VARCHAR(64),
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_dept (
  id BIGINT NOT NULL PRIMARY KEY,
  dept_name VARCHAR(64),
  parent_id BIGINT NOT NULL DEFAULT 0,
  leader_id BIGINT,
  dept_type INT,
  sort_order INT,
  enabled TINYINT NOT NULL DEFAULT 1,
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_file (
  id BIGINT NOT NULL PRIMARY KEY,
  file_name VARCHAR(255),
  file_path VARCHAR(512),
  file_size BIGINT,
  content_type VARCHAR(128),
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_permissions (
  id BIGINT NOT NULL PRIMARY KEY,
  role_id BIGINT,
  resource_id BIGINT,
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_resource (
  id BIGINT NOT NULL PRIMARY KEY,
  resource_name VARCHAR(64),
  parent_id BIGINT NOT NULL DEFAULT 0,
  app_id BIGINT,
  resource_path VARCHAR(255),
  sort_order INT,
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_role (
  id BIGINT NOT NULL PRIMARY KEY,
  role_name VARCHAR(64),
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_user (
  id BIGINT NOT NULL PRIMARY KEY,
  username VARCHAR(64),
  password VARCHAR(128),
  nickname VARCHAR(64),
  email VARCHAR(128),
  dept_id BIGINT,
  avatar VARCHAR(255),
  enabled TINYINT NOT NULL DEFAULT 1,
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sys_user_role (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT,
  role_id BIGINT,
  create_time DATETIME,
  update_time DATETIME,
  deleted TINYINT NOT NULL DEFAULT 0,
  version INT NOT NULL DEFAULT 0,
  creator BIGINT,
  data_perm VARCHAR(255),
  remark VARCHAR(255)
);
