-- Stations: Dao finds a station's code by the name a frame starts with (ending in 站).
create table if not exists check_list_station(
	code varchar(32) primary key,
	name varchar(64) not null
) default charset=utf8mb4;
insert ignore into check_list_station(code,name) values('001','东湖站');
-- One table skate_<code> a station, with the columns in the order of a record's fields.
create table if not exists skate_001(
	time varchar(32),
	ID varchar(32),
	value1 varchar(32),
	value2 varchar(32),
	value3 varchar(32),
	value4 varchar(32),
	value5 varchar(32),
	value6 varchar(32)
) default charset=utf8mb4;
