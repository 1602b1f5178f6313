-- Bundled database: schema and data. DBHelper runs each statement (ending with ';' at line end)
-- once, when the database is created. Lines starting with "--" are comments.
--
-- Data summary (other areas' tests may rely on it):
-- knowledge_group (_id, title, type, _order):
--   1 'Schwangerschaft' type 0: knowledge 1, 2, 3; ranking orders it 3, 1, 2
--     (Reisen in der Schwangerschaft, Ernährung in der Schwangerschaft, Bewegung und Sport)
--   3 'Geburt' type 0: exactly one entry, knowledge 4 'Die Kliniktasche' (image 3976776)
--   4 'Vorsorge für Mutter und Kind' type 0: knowledge 5 'Schwangerschaftsvorsorge' (image 15752288),
--     6 'Früherkennung U1 bis U9', 10 'Impfungen für Ihr Baby'
--   5 'Leistungen der Krankenkasse' type 1: knowledge 7 'Willkommensbonus: 200 Euro Baby-Geld',
--     8 'Hebammenhilfe', 9 'Haushaltshilfe'
--   12 'Entwicklungsmonitor' type 2: knowledge 11 'SSW 01 bis 06 - Mein Baby in meinem Bauch',
--     12 'SSW 07 - ...', 13 'SSW 10 - ...', 14 'SSW 20 - Mein Baby in meinem Bauch' (image 30470424),
--     15 'SSW 30 - ...'
-- knowledge 1 has image 17618896; knowledge 1 and 5 have a description with " \n".
-- Pictures: assets/Fotolia_<image_n>_XS.jpg for 3976776, 15752288, 30470424, 17618896.
-- office (id name): 1 Hamburg (phone '040 123 456 0'), 2 Kiel, 3 Düsseldorf, 4 Berlin, 5 Stuttgart,
--   6 Bremen, 7 Frankfurt am Main, 8 München; the list shows Berlin, Bremen, Hamburg, Kiel, München.
-- category 1 'Familie': group 1 'Mutterschaftsgeld' (one entry: information 1, type 1, link http://),
--   group 2 'Schwangerschaft' (information 2 type 1 with a .pdf link, 3 type 2 url, 4 type 1);
--   category 2 'Berufsleben': group 3 'Krankengeld' (information 5, type 1).
-- mp (id name from to rate related): 1 Schwangerschaftsvorsorge -200 0 28 5; 2 Ultraschall -150 -130 0 5;
--   3 U2 Früherkennung 3 10 0 6; 4 U3 Früherkennung 28 35 0 6
--   (3 and 4: phase_of_life 'nach dem errechneten Geburtstermin').
-- vs (id name first repeats related): 1 Sechsfach-Impfung 60 90 120 330 0 10; 2 Pneumokokken 60 120 330 0 0 10;
--   3 Masern, Mumps, Röteln 330 450 0 0 0 10.
-- checklist: group 1 Mama _id 1-3, group 2 Papa _id 4-5, group 3 Baby _id 6-8, group 4 Papiere _id 9-11,
--   all unchecked. config and reminder start empty.

CREATE TABLE config (key TEXT, value TEXT);
CREATE TABLE checklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INTEGER, content TEXT, checked INTEGER DEFAULT 0);
CREATE TABLE knowledge (id INTEGER PRIMARY KEY, name TEXT, description TEXT);
CREATE TABLE image (id_n INTEGER, image_n TEXT);
CREATE TABLE knowledge_parameter (id_n INTEGER, id_group INTEGER);
CREATE TABLE knowledge_group (_id INTEGER PRIMARY KEY, title TEXT, group_type INTEGER, _order INTEGER);
CREATE TABLE ranking (id_n INTEGER, id_group INTEGER, ranking_nr INTEGER);
CREATE TABLE vs (id INTEGER PRIMARY KEY, related INTEGER, name TEXT, first INTEGER, "1repeat" INTEGER, "2repeat" INTEGER, "3repeat" INTEGER, "4repeat" INTEGER);
CREATE TABLE mp (id INTEGER PRIMARY KEY, name TEXT, from_date INTEGER, to_date INTEGER, group_type TEXT, phase_of_life TEXT, rate INTEGER, related INTEGER);
CREATE TABLE reminder (id INTEGER PRIMARY KEY, group_type TEXT, related INTEGER, is_argeed INTEGER, from_date INTEGER, to_date INTEGER, group_id INTEGER);
CREATE TABLE office (id INTEGER PRIMARY KEY, name TEXT, street TEXT, post_code TEXT, city TEXT, email TEXT, phone TEXT, callphone TEXT, latitude REAL, longitude REAL);
CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT, img_id INTEGER, description TEXT);
CREATE TABLE image_information (id INTEGER PRIMARY KEY, img_name TEXT);
CREATE TABLE information_group (id INTEGER PRIMARY KEY, img_id INTEGER, title TEXT, type INTEGER, description TEXT);
CREATE TABLE information_parameter (category_id INTEGER, group_id INTEGER, info_id INTEGER);
CREATE TABLE information (id INTEGER PRIMARY KEY, img_id INTEGER, title TEXT, content TEXT, type INTEGER, url TEXT);

INSERT INTO knowledge_group VALUES (1, 'Schwangerschaft', 0, 1);
INSERT INTO knowledge_group VALUES (3, 'Geburt', 0, 2);
INSERT INTO knowledge_group VALUES (4, 'Vorsorge für Mutter und Kind', 0, 3);
INSERT INTO knowledge_group VALUES (5, 'Leistungen der Krankenkasse', 1, 4);
INSERT INTO knowledge_group VALUES (12, 'Entwicklungsmonitor', 2, 5);

INSERT INTO knowledge VALUES (1, 'Ernährung in der Schwangerschaft', 'Essen Sie abwechslungsreich und frisch. \nTrinken Sie täglich genug Wasser.');
INSERT INTO knowledge VALUES (2, 'Bewegung und Sport', 'Leichter Sport wie Schwimmen oder Radfahren tut Ihnen und Ihrem Baby gut.');
INSERT INTO knowledge VALUES (3, 'Reisen in der Schwangerschaft', 'Fragen Sie vor einer weiten Reise Ihre Ärztin oder Ihren Arzt.');
INSERT INTO knowledge VALUES (4, 'Die Kliniktasche', 'Packen Sie Ihre Tasche für die Klinik einige Wochen vor dem Geburtstermin.');
INSERT INTO knowledge VALUES (5, 'Schwangerschaftsvorsorge', 'Bis zur 32. Woche alle vier Wochen, danach alle zwei Wochen. \nBringen Sie Ihren Mutterpass mit.');
INSERT INTO knowledge VALUES (6, 'Früherkennung U1 bis U9', 'Die U-Untersuchungen zeigen, ob sich Ihr Kind gesund entwickelt.');
INSERT INTO knowledge VALUES (7, 'Willkommensbonus: 200 Euro Baby-Geld', 'Zur Geburt erhalten Sie 200 Euro.');
INSERT INTO knowledge VALUES (8, 'Hebammenhilfe', 'Wir übernehmen die Kosten für Ihre Hebamme vor und nach der Geburt.');
INSERT INTO knowledge VALUES (9, 'Haushaltshilfe', 'Wenn Sie den Haushalt nicht führen können, hilft eine Haushaltshilfe.');
INSERT INTO knowledge VALUES (10, 'Impfungen für Ihr Baby', 'Impfungen schützen Ihr Kind vor schweren Krankheiten.');
INSERT INTO knowledge VALUES (11, 'SSW 01 bis 06 - Mein Baby in meinem Bauch', 'Die befruchtete Eizelle nistet sich ein.');
INSERT INTO knowledge VALUES (12, 'SSW 07 - Mein Baby in meinem Bauch', 'Das Herz Ihres Babys beginnt zu schlagen.');
INSERT INTO knowledge VALUES (13, 'SSW 10 - Mein Baby in meinem Bauch', 'Alle Organe sind angelegt.');
INSERT INTO knowledge VALUES (14, 'SSW 20 - Mein Baby in meinem Bauch', 'Sie spüren die ersten Bewegungen Ihres Babys.');
INSERT INTO knowledge VALUES (15, 'SSW 30 - Mein Baby in meinem Bauch', 'Ihr Baby öffnet die Augen.');

INSERT INTO knowledge_parameter VALUES (1, 1);
INSERT INTO knowledge_parameter VALUES (2, 1);
INSERT INTO knowledge_parameter VALUES (3, 1);
INSERT INTO knowledge_parameter VALUES (4, 3);
INSERT INTO knowledge_parameter VALUES (5, 4);
INSERT INTO knowledge_parameter VALUES (6, 4);
INSERT INTO knowledge_parameter VALUES (10, 4);
INSERT INTO knowledge_parameter VALUES (7, 5);
INSERT INTO knowledge_parameter VALUES (8, 5);
INSERT INTO knowledge_parameter VALUES (9, 5);
INSERT INTO knowledge_parameter VALUES (11, 12);
INSERT INTO knowledge_parameter VALUES (12, 12);
INSERT INTO knowledge_parameter VALUES (13, 12);
INSERT INTO knowledge_parameter VALUES (14, 12);
INSERT INTO knowledge_parameter VALUES (15, 12);

INSERT INTO ranking VALUES (3, 1, 1);
INSERT INTO ranking VALUES (1, 1, 2);
INSERT INTO ranking VALUES (2, 1, 3);

INSERT INTO image VALUES (1, '17618896');
INSERT INTO image VALUES (4, '3976776');
INSERT INTO image VALUES (5, '15752288');
INSERT INTO image VALUES (14, '30470424');

INSERT INTO vs VALUES (1, 10, 'Sechsfach-Impfung', 60, 90, 120, 330, 0);
INSERT INTO vs VALUES (2, 10, 'Pneumokokken', 60, 120, 330, 0, 0);
INSERT INTO vs VALUES (3, 10, 'Masern, Mumps, Röteln', 330, 450, 0, 0, 0);

INSERT INTO mp VALUES (1, 'Schwangerschaftsvorsorge', -200, 0, 'Mutter', 'während der Schwangerschaft', 28, 5);
INSERT INTO mp VALUES (2, 'Ultraschall', -150, -130, 'Mutter', 'während der Schwangerschaft', 0, 5);
INSERT INTO mp VALUES (3, 'U2 Früherkennung', 3, 10, 'Kind', 'nach dem errechneten Geburtstermin', 0, 6);
INSERT INTO mp VALUES (4, 'U3 Früherkennung', 28, 35, 'Kind', 'nach dem errechneten Geburtstermin', 0, 6);

INSERT INTO office VALUES (1, 'Hamburg', 'Musterstraße 1', '22041', 'Hamburg', 'hamburg@insurer.example', '040 123 456 0', '0800 123 456', 53.5725, 10.0838);
INSERT INTO office VALUES (2, 'Kiel', 'Holstenstraße 10', '24103', 'Kiel', 'kiel@insurer.example', '0431 123 45', '0800 123 456', 54.3213, 10.1349);
INSERT INTO office VALUES (3, 'Düsseldorf', 'Königsallee 20', '40212', 'Düsseldorf', 'duesseldorf@insurer.example', '0211 123 45', '0800 123 456', 51.2254, 6.7763);
INSERT INTO office VALUES (4, 'Berlin', 'Friedrichstraße 30', '10117', 'Berlin', 'berlin@insurer.example', '030 123 45', '0800 123 456', 52.5163, 13.3889);
INSERT INTO office VALUES (5, 'Stuttgart', 'Königstraße 40', '70173', 'Stuttgart', 'stuttgart@insurer.example', '0711 123 45', '0800 123 456', 48.7784, 9.1800);
INSERT INTO office VALUES (6, 'Bremen', 'Obernstraße 50', '28195', 'Bremen', 'bremen@insurer.example', '0421 123 45', '0800 123 456', 53.0765, 8.8069);
INSERT INTO office VALUES (7, 'Frankfurt am Main', 'Zeil 60', '60313', 'Frankfurt am Main', 'frankfurt@insurer.example', '069 123 45', '0800 123 456', 50.1143, 8.6840);
INSERT INTO office VALUES (8, 'München', 'Marienplatz 70', '80331', 'München', 'muenchen@insurer.example', '089 123 45', '0800 123 456', 48.1374, 11.5755);

INSERT INTO image_information VALUES (1, 'db_cat_familie');
INSERT INTO image_information VALUES (2, 'db_cat_berufsleben');
INSERT INTO image_information VALUES (3, 'db_group_familie_1');
INSERT INTO image_information VALUES (4, 'db_group_familie_2');
INSERT INTO image_information VALUES (5, 'db_group_berrufsleben_1');
INSERT INTO image_information VALUES (6, 'db_info_familie_1');
INSERT INTO image_information VALUES (7, 'db_info_familie_2');
INSERT INTO image_information VALUES (8, 'db_info_familie_3');
INSERT INTO image_information VALUES (9, 'db_info_familie_4');
INSERT INTO image_information VALUES (10, 'db_info_berrufsleben_1');

INSERT INTO category VALUES (1, 'Familie', 1, 'Leistungen rund um Schwangerschaft und Familie');
INSERT INTO category VALUES (2, 'Berufsleben', 2, 'Leistungen für Berufstätige');

INSERT INTO information_group VALUES (1, 3, 'Mutterschaftsgeld', 1, 'Geld während des Mutterschutzes');
INSERT INTO information_group VALUES (2, 4, 'Schwangerschaft', 1, 'Hilfe vor und nach der Geburt');
INSERT INTO information_group VALUES (3, 5, 'Krankengeld', 1, 'Geld bei längerer Krankheit');

INSERT INTO information VALUES (1, 6, 'Mutterschaftsgeld', '<p>Während des Mutterschutzes zahlen wir Mutterschaftsgeld. Mehr dazu auf <a href="http://www.insurer.example/mutterschaftsgeld">unserer Seite</a>.</p>', 1, '');
INSERT INTO information VALUES (2, 7, 'Hebammenhilfe', '<p>Wir zahlen Ihre Hebamme. Alles dazu im <a href="http://www.insurer.example/hebammenhilfe.pdf">Merkblatt (PDF)</a>.</p>', 1, '');
INSERT INTO information VALUES (3, 8, 'Geburtsvorbereitung', '', 2, 'http://www.insurer.example/geburtsvorbereitung');
INSERT INTO information VALUES (4, 9, 'Haushaltshilfe', '<p>Eine Haushaltshilfe unterstützt Sie nach der Geburt.</p>', 1, '');
INSERT INTO information VALUES (5, 10, 'Krankengeld', '<p>Ab der siebten Woche zahlen wir Krankengeld. <a href="http://www.insurer.example/krankengeld">Mehr erfahren</a></p>', 1, '');

INSERT INTO information_parameter VALUES (1, 1, 1);
INSERT INTO information_parameter VALUES (1, 2, 2);
INSERT INTO information_parameter VALUES (1, 2, 3);
INSERT INTO information_parameter VALUES (1, 2, 4);
INSERT INTO information_parameter VALUES (2, 3, 5);

INSERT INTO checklist (group_id, content, checked) VALUES (1, 'Nachthemd', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (1, 'Bademantel', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (1, 'Hausschuhe', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (2, 'Kamera', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (2, 'Kleingeld', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (3, 'Body', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (3, 'Mütze', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (3, 'Babydecke', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (4, 'Mutterpass', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (4, 'Versichertenkarte', 0);
INSERT INTO checklist (group_id, content, checked) VALUES (4, 'Personalausweis', 0);
