-- Stand-in data: the reference database the backend stand-in (stubs/server/BackendServer.java)
-- builds at start, encrypts with the app's key and serves in the download zip. Every table and
-- view the app's SQL reads, with the column names its queries use; a handful of rows.
-- One statement per ';' at a line end.

CREATE TABLE Country (CountryCode TEXT PRIMARY KEY, RusName TEXT);

CREATE TABLE Picture (PictureID INTEGER PRIMARY KEY, Image BLOB);

CREATE TABLE InfoPage (InfoPageID INTEGER PRIMARY KEY, RusName TEXT, EngName TEXT, RusAddress TEXT,
    CountryCode TEXT, PictureID INTEGER);

CREATE TABLE Document (DocumentID INTEGER PRIMARY KEY, ArticleID INTEGER, RusName TEXT, EngName TEXT,
    ShowImage INTEGER, YearEdition TEXT, CompiledComposition TEXT, PhInfluence TEXT, PhKinetics TEXT,
    Indication TEXT, Dosage TEXT, SideEffects TEXT, ContraIndication TEXT, Lactation TEXT,
    SpecialInstruction TEXT, OverDosage TEXT, Interaction TEXT, PharmDelivery TEXT,
    StorageCondition TEXT, Elaboration TEXT, ProductTypeCode TEXT, PosNumb INTEGER DEFAULT 0,
    IsMarked INTEGER DEFAULT 0);

CREATE TABLE Document_InfoPage (DocumentID INTEGER, InfoPageID INTEGER);

CREATE TABLE ClinicoPhPointers (ClPhPointerID INTEGER PRIMARY KEY, Code TEXT, Name TEXT, Level INTEGER,
    ParentCode TEXT, ShowInProduct INTEGER);

CREATE TABLE Document_ClPhPointers (DocumentID INTEGER, ClPhPointerID INTEGER);

CREATE TABLE Product (ProductID INTEGER PRIMARY KEY, DocumentID INTEGER, RusName TEXT);

CREATE TABLE Product_Picture (ProductID INTEGER, PictureID INTEGER);

CREATE TABLE Molecule (MoleculeID INTEGER PRIMARY KEY, RusName TEXT, LatName TEXT, Letter TEXT,
    Category TEXT);

CREATE TABLE Document_Molecule (DocumentID INTEGER, MoleculeID INTEGER);

INSERT INTO Country VALUES ('RU', 'Россия'), ('DK', 'Дания'), ('DE', 'Германия');

-- 24x24 one-colour PNGs: two manufacturer logos and a product picture.
INSERT INTO Picture VALUES
 (1, X'89504E470D0A1A0A0000000D49484452000000180000001808020000006F15AAAF0000001F4944415478DA6390EB784A15C4306AD0A841A3068D1A346AD0A841036F10002A3878EE062338500000000049454E44AE426082'),
 (2, X'89504E470D0A1A0A0000000D49484452000000180000001808020000006F15AAAF0000001F4944415478DA63705EE04E15C4306AD0A841A3068D1A346AD0A841036F1000E2429E9F67C145370000000049454E44AE426082'),
 (3, X'89504E470D0A1A0A0000000D49484452000000180000001808020000006F15AAAF0000001F4944415478DA63F8DDC34015C4306AD0A841A3068D1A346AD0A841036F100051236FEECB172D9A0000000049454E44AE426082');

-- 63 is the manufacturer whose list MainActivity.showDrugList opens.
INSERT INTO InfoPage VALUES
 (63, 'Эндофарм', 'Endopharm', '<P>Москва, ул. Лесная, 5</P>', 'RU', 1),
 (64, 'Нордфарм', 'Nordpharm', '<P>Копенгаген, Хавнегаде, 12</P>', 'DK', 2),
 (65, 'Тиреомед', 'Thyreomed', '<P>Берлин, Линденштрассе, 7</P>', 'DE', NULL);

-- Groups: two at level 1, each with sub-groups at level 2.
INSERT INTO ClinicoPhPointers VALUES
 (1, '01', 'Гипогликемические средства', 1, NULL, 1),
 (2, '01.01', 'Бигуаниды', 2, '01', 1),
 (3, '01.02', 'Производные сульфонилмочевины', 2, '01', 1),
 (4, '01.03', 'Инсулины', 2, '01', 1),
 (5, '02', 'Средства для лечения заболеваний щитовидной железы', 1, NULL, 1),
 (6, '02.01', 'Гормоны щитовидной железы', 2, '02', 1),
 (7, '02.02', 'Антитиреоидные средства', 2, '02', 1),
 (8, '02.03', 'Препараты йода', 2, '02', 0);

INSERT INTO Molecule VALUES
 (1, 'Метформин', 'Metforminum', 'М', NULL),
 (2, 'Гликлазид', 'Gliclazidum', 'Г', NULL),
 (3, 'Инсулин гларгин', 'Insulinum glarginum', 'И', NULL),
 (4, 'Левотироксин натрия', 'Levothyroxinum natricum', 'Л', NULL),
 (5, 'Тиамазол', 'Thiamazolum', 'Т', NULL),
 (6, 'Калия йодид', 'Kalii iodidum', 'К', NULL);

-- ArticleID 2: drug descriptions; 100: other products (ProductTypeCode); 1: substance monographs.
INSERT INTO Document (DocumentID, ArticleID, RusName, EngName, ShowImage, YearEdition,
    CompiledComposition, PhInfluence, PhKinetics, Indication, Dosage, SideEffects, ContraIndication,
    Lactation, SpecialInstruction, OverDosage, Interaction, PharmDelivery, StorageCondition,
    Elaboration, ProductTypeCode, PosNumb, IsMarked) VALUES
 (101, 2, 'Метфорин<SUP>&reg;</SUP>', 'Metforin', 1, '2024',
  '<P>Таблетки 500 мг: 30 или 60 шт.</P>', '<P>Снижает продукцию глюкозы печенью.</P>',
  '<P>Биодоступность 50-60%.</P>', '<P>Сахарный диабет 2 типа.</P>',
  '<P>Начальная доза 500 мг 1 раз/сут во время еды.</P>', '<P>Тошнота, диарея.</P>',
  '<P>Тяжёлая почечная недостаточность.</P>', '<P>Противопоказан.</P>',
  '<P>Контролировать функцию почек.</P>', '<P>Лактацидоз.</P>',
  '<P>Йодсодержащие рентгеноконтрастные средства.</P>', '<P>По рецепту.</P>',
  '<P>При температуре не выше 25 °C.</P>', 'таб. 500 мг', NULL, 1, 1),
 (102, 2, 'Гликлан<SUP>&reg;</SUP>', 'Glyclan', 0, '2023',
  '<P>Таблетки с модифицированным высвобождением 60 мг: 30 шт.</P>',
  '<P>Стимулирует секрецию инсулина.</P>', NULL, '<P>Сахарный диабет 2 типа.</P>',
  '<P>30-120 мг 1 раз/сут за завтраком.</P>', '<P>Гипогликемия.</P>',
  '<P>Сахарный диабет 1 типа.</P>', '<P>Противопоказан.</P>', NULL, '<P>Гипогликемия.</P>',
  NULL, '<P>По рецепту.</P>', '<P>При температуре не выше 30 °C.</P>', 'таб. 60 мг', NULL, 0, 0),
 (103, 2, 'Инсуглар<SUP>&reg;</SUP>', 'Insuglar', 0, '2024',
  '<P>Раствор для п/к введения 100 ЕД/мл: картриджи 3 мл.</P>',
  '<P>Аналог инсулина длительного действия.</P>', NULL, '<P>Сахарный диабет.</P>',
  '<P>П/к 1 раз/сут в одно и то же время.</P>', '<P>Гипогликемия.</P>',
  '<P>Гиперчувствительность.</P>', '<P>Применение возможно.</P>', NULL, NULL, NULL,
  '<P>По рецепту.</P>', '<P>При 2-8 °C.</P>', 'р-р д/п/к введ. 100 ЕД/мл', NULL, 0, 0),
 (104, 2, 'Тироксил<SUP>&reg;</SUP>', 'Thyroxil', 0, '2022',
  '<P>Таблетки 50 мкг и 100 мкг: 50 шт.</P>', '<P>Восполняет дефицит гормонов щитовидной железы.</P>',
  NULL, '<P>Гипотиреоз.</P>', '<P>25-200 мкг/сут утром натощак.</P>', '<P>Тахикардия.</P>',
  '<P>Нелеченый тиреотоксикоз.</P>', '<P>Применение возможно.</P>', NULL, NULL, NULL,
  '<P>По рецепту.</P>', '<P>При температуре не выше 25 °C.</P>', 'таб. 50 мкг', NULL, 0, 0),
 (105, 2, 'Тиамед<SUP>&reg;</SUP>', 'Thiamed', 0, '2023',
  '<P>Таблетки 5 мг: 50 шт.</P>', '<P>Подавляет синтез тиреоидных гормонов.</P>', NULL,
  '<P>Тиреотоксикоз.</P>', '<P>10-40 мг/сут.</P>', '<P>Агранулоцитоз.</P>',
  '<P>Гранулоцитопения.</P>', '<P>С осторожностью.</P>', NULL, NULL, NULL, '<P>По рецепту.</P>',
  '<P>При температуре не выше 25 °C.</P>', 'таб. 5 мг', NULL, 0, 0),
 (106, 100, 'Йодовит', 'Iodovit', 0, '0',
  '<P>Таблетки 200 мкг йода: 100 шт.</P>', NULL, NULL, '<P>Источник йода.</P>',
  '<P>1 таблетка в день.</P>', NULL, '<P>Гиперчувствительность.</P>', NULL, NULL, NULL, NULL,
  '<P>Без рецепта.</P>', '<P>В сухом месте.</P>', 'таб. 200 мкг', 'BAD', 0, 0),
 (201, 1, 'Метформин', 'Metformin', 0, '2024', NULL, '<P>Бигуанид.</P>',
  '<P>Выводится почками в неизменённом виде.</P>', '<P>Сахарный диабет 2 типа.</P>',
  '<P>500-3000 мг/сут.</P>', '<P>Диспепсия.</P>', '<P>Почечная недостаточность.</P>', NULL,
  NULL, NULL, '<P>Йодсодержащие контрастные средства.</P>', NULL, NULL, NULL, NULL, 0, 0),
 (202, 1, 'Гликлазид', 'Gliclazide', 0, '2023', NULL, '<P>Производное сульфонилмочевины.</P>',
  NULL, '<P>Сахарный диабет 2 типа.</P>', '<P>30-120 мг/сут.</P>', '<P>Гипогликемия.</P>',
  NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 0),
 (203, 1, 'Инсулин гларгин', 'Insulin glargine', 0, '2024', NULL,
  '<P>Беспиковый аналог инсулина.</P>', NULL, '<P>Сахарный диабет.</P>',
  '<P>Индивидуально.</P>', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 0),
 (204, 1, 'Левотироксин натрия', 'Levothyroxine sodium', 0, '2022', NULL,
  '<P>Синтетический тироксин.</P>', NULL, '<P>Гипотиреоз.</P>', '<P>1,6 мкг/кг/сут.</P>',
  NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 0),
 (205, 1, 'Тиамазол', 'Thiamazole', 0, '2023', NULL, '<P>Тиреостатик.</P>', NULL,
  '<P>Тиреотоксикоз.</P>', '<P>10-40 мг/сут.</P>', NULL, NULL, NULL, NULL, NULL, NULL, NULL,
  NULL, NULL, NULL, 0, 0);

INSERT INTO Document_InfoPage VALUES (101, 63), (102, 63), (103, 64), (104, 65), (105, 65), (106, 63);

INSERT INTO Document_ClPhPointers VALUES
 (101, 1), (101, 2), (102, 1), (102, 3), (103, 1), (103, 4),
 (104, 5), (104, 6), (105, 5), (105, 7), (106, 5), (106, 8);

INSERT INTO Document_Molecule VALUES
 (101, 1), (102, 2), (103, 3), (104, 4), (105, 5), (106, 6),
 (201, 1), (202, 2), (203, 3), (204, 4), (205, 5);

INSERT INTO Product VALUES (1, 101, 'Метфорин таб. 500 мг №60');

INSERT INTO Product_Picture VALUES (1, 3);

-- Drugs and other products with their first manufacturer (ProducerName) and deepest shown group
-- (CategoryName).
CREATE VIEW DocumentListView AS
SELECT d.DocumentID, d.ArticleID, d.RusName, d.EngName, d.ShowImage, d.YearEdition,
    d.CompiledComposition,
    (SELECT c.Name FROM Document_ClPhPointers dc
        JOIN ClinicoPhPointers c ON c.ClPhPointerID = dc.ClPhPointerID
        WHERE dc.DocumentID = d.DocumentID AND c.ShowInProduct = 1
        ORDER BY c.Level DESC LIMIT 1) AS CategoryName,
    d.PhInfluence, d.PhKinetics, d.Indication, d.Dosage, d.SideEffects, d.ContraIndication,
    d.Lactation, d.SpecialInstruction, d.OverDosage, d.Interaction, d.PharmDelivery,
    d.StorageCondition, d.Elaboration, ip.RusName AS ProducerName, ip.InfoPageID AS InfoPageID,
    d.ProductTypeCode, d.PosNumb, d.IsMarked
FROM Document d
LEFT JOIN InfoPage ip ON ip.InfoPageID = (SELECT di.InfoPageID FROM Document_InfoPage di
    WHERE di.DocumentID = d.DocumentID ORDER BY di.InfoPageID LIMIT 1)
WHERE d.ArticleID <> 1;

-- The drugs of each group, by group code.
CREATE VIEW DocumentCategoryListView AS
SELECT v.DocumentID, v.RusName, v.Elaboration, v.ProducerName, v.PosNumb, v.IsMarked,
    c.Code AS CategoryCode
FROM DocumentListView v
JOIN Document_ClPhPointers dc ON dc.DocumentID = v.DocumentID
JOIN ClinicoPhPointers c ON c.ClPhPointerID = dc.ClPhPointerID;

-- Substances with their monograph (ArticleID 1), when they have one.
CREATE VIEW SubDocumentListView AS
SELECT m.MoleculeID, d.DocumentID, m.RusName, m.LatName, m.LatName AS EngName, m.Category,
    m.Letter, d.ArticleID, d.YearEdition, d.CompiledComposition,
    (SELECT group_concat(ip.RusName, ', ') FROM Document_Molecule x
        JOIN Document_InfoPage di ON di.DocumentID = x.DocumentID
        JOIN InfoPage ip ON ip.InfoPageID = di.InfoPageID
        WHERE x.MoleculeID = m.MoleculeID) AS CompaniesDescription,
    d.PhInfluence, d.PhKinetics, d.Dosage, d.OverDosage, d.Interaction, d.Lactation,
    d.SideEffects, d.StorageCondition, d.Indication, d.ContraIndication, d.SpecialInstruction,
    d.PharmDelivery
FROM Molecule m
LEFT JOIN Document d ON d.DocumentID = (SELECT x.DocumentID FROM Document_Molecule x
    JOIN Document y ON y.DocumentID = x.DocumentID
    WHERE x.MoleculeID = m.MoleculeID AND y.ArticleID = 1 LIMIT 1);

-- The letters of the substance index.
CREATE VIEW AlfabetMoleculeListView AS
SELECT Letter, Letter AS Title, count(*) AS MoleculeCount FROM Molecule GROUP BY Letter;

CREATE VIEW ProducerListView AS
SELECT ip.InfoPageID, ip.RusName, ip.EngName, c.RusName AS CountryRusName, ip.RusAddress, p.Image
FROM InfoPage ip
LEFT JOIN Country c ON c.CountryCode = ip.CountryCode
LEFT JOIN Picture p ON p.PictureID = ip.PictureID;
