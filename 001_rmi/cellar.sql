-- The wine cellar that WineApplet browses through RMIJdbcServer.
DROP SCHEMA IF EXISTS cellar CASCADE;
CREATE SCHEMA cellar;
CREATE TABLE cellar.wine (
  name    VARCHAR(40) NOT NULL,
  country VARCHAR(20),
  type    VARCHAR(10),
  year    INTEGER,
  price   NUMERIC(8,2)
);
INSERT INTO cellar.wine (name, country, type, year, price) VALUES
  ('Chateau Margaux', 'France', 'red', 1995, 450.00),
  ('Barolo Riserva', 'Italy', 'red', 1997, 89.50),
  ('Riesling Spaetlese', 'Germany', 'white', 1999, 24.90),
  ('Rioja Gran Reserva', 'Spain', 'red', 1994, 39.00),
  ('Chablis Premier Cru', 'France', 'white', 1998, 31.50);
